package org.ixvanix.emulator.manager.ui.tabview.controller;

import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.ui.tabview.item.ViewItem;
import org.ixvanix.emulator.manager.ui.template.item.Item;

/**
 * Shows one template item in a view and moves its values between the view and the VM.
 */
public abstract class ViewItemController {

    protected Item item;

    public ViewItemController(Item item) {
        this.item = item;
    }

    public abstract void setViewItem(ViewItem item);

    /** Loads the view from the VM's values. */
    public abstract void setIntializeValue(PropertyValue value);

    /** Writes the view back into the VM's values. */
    public abstract void setPropertyValue(PropertyValue value);
}
