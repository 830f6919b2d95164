package org.ixvanix.emulator.manager.ui.item;

import org.ixvanix.emulator.manager.logging.EMLogger;
import org.ixvanix.emulator.manager.ui.tabview.controller.ViewItemController;
import org.ixvanix.emulator.manager.ui.template.item.Item;

/**
 * Gives the controller of a template item; a profile's factory maps its own items.
 */
public class CommonViewItemFactoryV3 {

    /**
     * No item has a common controller.
     */
    public ViewItemController getViewItem(Item item, ViewItemController parentItem) {
        return null;
    }

    protected ViewItemController makeViewItem(Class<? extends ViewItemController> controllerClass,
            Item item, ViewItemController parentItem) {
        try {
            return controllerClass.getConstructor(Item.class).newInstance(item);
        } catch (ReflectiveOperationException e) {
            EMLogger.getLogger().warning(e.toString());
            return null;
        }
    }
}
