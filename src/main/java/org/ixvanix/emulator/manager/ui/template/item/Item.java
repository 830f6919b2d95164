package org.ixvanix.emulator.manager.ui.template.item;

import java.util.List;

import org.ixvanix.emulator.manager.vms.xml.template.Option;

/**
 * One item of the VM template, as the view reads it.
 */
public class Item {

    private final org.ixvanix.emulator.manager.vms.xml.template.Item item;

    public Item(org.ixvanix.emulator.manager.vms.xml.template.Item item) {
        this.item = item;
    }

    public String getName() {
        return item.getName();
    }

    public List<Option> getOptions() {
        return item.getOption();
    }
}
