/*
 * Builds view controllers from template items. Any item named "table" gets the tuner table
 * controller with no parent, and every other name is left to the common factory.
 */
package org.ixvanix.emulator.manager.tv.samsung.ui.item;

import org.ixvanix.emulator.manager.ui.item.CommonViewItemFactoryV3;
import org.ixvanix.emulator.manager.ui.tabview.controller.ViewItemController;
import org.ixvanix.emulator.manager.ui.template.item.Item;

public class SViewItemFactoryV3 extends CommonViewItemFactoryV3 {

    @Override
    public ViewItemController getViewItem(Item item, ViewItemController parentItem) {
        String name = item.getName();

        if (name.equals("table")) {
            return makeViewItem(STunerTableController.class, item, null);
        }
        return super.getViewItem(item, parentItem);
    }
}
