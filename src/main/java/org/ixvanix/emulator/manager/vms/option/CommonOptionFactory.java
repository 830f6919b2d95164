package org.ixvanix.emulator.manager.vms.option;

import java.util.List;

/**
 * Makes the options for a template's items; a profile's factory maps its items.
 */
public class CommonOptionFactory {

    public void makeCommonOptionList(List<IOption> optionList, List<String> itemList) {
        for (String item : itemList) {
            addOption(optionList, item);
        }
    }

    /**
     * No item has a common option: the profile's factory maps every item its template has.
     */
    public void addOption(List<IOption> optionList, String item) {
    }
}
