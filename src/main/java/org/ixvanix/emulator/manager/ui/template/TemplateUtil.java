package org.ixvanix.emulator.manager.ui.template;

import java.util.List;

import javax.xml.namespace.QName;

import org.ixvanix.emulator.manager.vms.xml.template.Option;

public class TemplateUtil {

    /**
     * The value of the attribute on the first option that has it, else null.
     */
    public static String getOption(List<Option> options, String name) {
        for (Option option : options) {
            String value = option.getOtherAttributes().get(new QName(name));
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
