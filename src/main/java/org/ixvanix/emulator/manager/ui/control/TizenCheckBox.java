package org.ixvanix.emulator.manager.ui.control;

import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;

/**
 * A check box shown in a pane of its own, telling its handler of every change of its selection.
 */
public class TizenCheckBox extends CheckBox {

    private final HBox pane = new HBox(this);
    private EventHandler<ButtonToggleEvent> onSelected;

    public TizenCheckBox(String text) {
        super(text);
        // A change listener: setting the value it already has tells nobody.
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (onSelected != null) {
                onSelected.handle(new ButtonToggleEvent());
            }
        });
    }

    public HBox getPane() {
        return pane;
    }

    /**
     * Replaces the handler called after each change of the selection, by a click or by setSelected.
     */
    public void setOnSelected(EventHandler<ButtonToggleEvent> handler) {
        onSelected = handler;
    }
}
