package org.ixvanix.emulator.manager.ui.tabview.item;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * The pane that shows one item: its name, then what its controller puts in.
 */
public class ViewItem extends HBox {

    public ViewItem(String name) {
        super(8, new Label(name));
        setAlignment(Pos.CENTER_LEFT);
    }
}
