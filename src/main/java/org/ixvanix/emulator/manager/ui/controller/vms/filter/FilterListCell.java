/*
 * List cell that shows a TizenCheckBox's pane as its graphic, left-aligned, and clears the graphic
 * for empty rows. The static extractor supplies the cell factory a ListView uses to create these
 * cells. While a row is filled, hovering it drops the list's selection when a different box is
 * selected, so the highlight does not stay on another row.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;

import org.ixvanix.emulator.manager.ui.control.TizenCheckBox;

/**
 * This class represents a cell of the filter list.
 */
public class FilterListCell extends ListCell<TizenCheckBox> {

    /**
     * Updates item of filter list cell.
     * 
     * @param checkBox TizenCheckBox item shouldn't be null
     * @param isblank boolean value to check item is empty
     */
    @Override
    protected void updateItem(final TizenCheckBox checkBox, boolean isblank) {
        super.updateItem(checkBox, isblank);

        if (isblank) {
            setGraphic(null);
            return;
        }

        checkBox.getPane().setAlignment(Pos.CENTER_LEFT);
        setGraphic(checkBox.getPane());

        // The handler is replaced on every update and captures the box passed in, so a reused cell
        // compares against the item it shows now.
        setOnMouseEntered(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                TizenCheckBox cb = getListView().getSelectionModel().getSelectedItem();
                if (cb == null) {
                    return;
                }
                if (!checkBox.getText().equals(cb.getText())) {
                    getListView().getSelectionModel().clearSelection();
                }
            }

        });
    }

    static Callback<ListView<TizenCheckBox>, ListCell<TizenCheckBox>> extractor() {
        return new Callback<ListView<TizenCheckBox>, ListCell<TizenCheckBox>>() {

            @Override
            public ListCell<TizenCheckBox> call(ListView<TizenCheckBox> listView) {
                return new FilterListCell();
            }
        };
    }
}
