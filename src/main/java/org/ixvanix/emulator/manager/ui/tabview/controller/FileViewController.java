/*
 * Base for controllers whose view is a file picker: setViewItem makes a new FileItem, keeps it in
 * fileItem for subclasses and appends it to the given ViewItem.
 */
package org.ixvanix.emulator.manager.ui.tabview.controller;

import org.ixvanix.emulator.manager.ui.tabview.item.FileItem;
import org.ixvanix.emulator.manager.ui.tabview.item.ViewItem;
import org.ixvanix.emulator.manager.ui.template.item.Item;

/**
 * A controller whose view is a file picker.
 */
public abstract class FileViewController extends ViewItemController {

    protected FileItem fileItem;

    public FileViewController(Item item) {
        super(item);
    }

    @Override
    public void setViewItem(ViewItem item) {
        fileItem = new FileItem();
        item.getChildren().add(fileItem);
    }
}
