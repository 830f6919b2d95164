/*
 * Popup control holding a ListView of check boxes for one column's filter values, with OK and
 * Cancel buttons beneath it. createMenuItem rebuilds the rows from a map of value to selected
 * state, puts an all-selection box in the first row, then calls createView to lay out the list and
 * buttons in a grid. A counter of checked rows keeps the all-selection box in step with the rows,
 * and getFilterList reads back the checked texts. The OK action comes from outside through
 * setSaveEvent, while Cancel, Escape and auto-hide close the popup.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.PopupControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import org.ixvanix.emulator.manager.tool.OSUtil;
import org.ixvanix.emulator.manager.ui.control.ButtonToggleEvent;
import org.ixvanix.emulator.manager.ui.control.TizenCheckBox;

/**
 * Popup listing the filter values of a column as check boxes.
 * 
 */

public class FilterPopup extends PopupControl {
    private final SimpleObjectProperty<Button> saveButton;
    private final SimpleObjectProperty<Button> cancelButton;
    
    private static final String TOGGLE_ALL = "All Selection";
    /**
     * One instance reused across rebuilds; getFilterList skips it by its label text, so a filter
     * value equal to that label is skipped too.
     */
    private final TizenCheckBox toggleAllChbx = new TizenCheckBox(TOGGLE_ALL);
    private final ObservableList<TizenCheckBox> filterItems;
    private final GridPane gridPane;

    /**
     * Returns texts of checked boxes in list order, without the all-selection row; empty if
     * nothing is checked or before the first rebuild.
     */
    public List<String> getFilterList() {
        List<String> filters = new ArrayList<String>();
        for (TizenCheckBox box : filterItems) {
            if (box.isSelected() && !box.getText().equals(TOGGLE_ALL)) {
                filters.add(box.getText());
            }
        }
        return filters;
    }

    private static int BUTTON_HEIGHT = 30;
    private static int BUTTON_WIDTH = 72;
    private static int ROW_HEIGHT = 26;
    private static int ROW_MARGIN_HEIGHT = 3;
    private static int POPUP_WIDTH = 145;

    public FilterPopup() {
        setHideOnEscape(true);
        setAutoHide(true);

        // Installed as a key-pressed filter on both buttons so Escape hides the popup while either
        // one has focus.
        final EventHandler<KeyEvent> cancelEvent = new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.ESCAPE) {
                    FilterPopup.this.hide();
                }
            }
        };

        final Button sButton = new Button("OK");
        saveButton = new SimpleObjectProperty<>(sButton);
        sButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
        // OK is the default button and Cancel the cancel button, so Enter and Escape in the popup
        // scene trigger them.
        sButton.setDefaultButton(true);
        sButton.setPrefSize(BUTTON_WIDTH, BUTTON_HEIGHT);

        final Button cButton = new Button("Cancel");
        cancelButton = new SimpleObjectProperty<>(cButton);
        cButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
        cButton.setCancelButton(true);
        cButton.setPrefSize(BUTTON_WIDTH, BUTTON_HEIGHT);
        cButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent event) {
                FilterPopup.this.hide();
            }

        });

        filterItems = FXCollections.observableArrayList();
        gridPane = new GridPane();
        gridPane.getStyleClass().add("filter-popup");
        // The grid becomes the popup scene's root; createView fills it, so the popup is empty
        // until createMenuItem runs.
        getScene().setRoot(gridPane);
        gridPane.getStylesheets().add(this.getClass().getResource("/view/filterPopup.css").toExternalForm());
    }

    /**
     * Without this call OK has no action and pressing it leaves the popup open.
     */
    public void setSaveEvent(EventHandler<ActionEvent> event) {
        saveButton.get().setOnAction(event);
    }

    /**
     * Static, so this one-shot skip flag is shared by every popup; the counter listener clears it
     * just before unchecking the all-selection box, and the toggle-all handler sets it back when
     * it consumes it.
     */
    private static boolean needCheckAll = true;

    /**
     * Rebuilds all rows on each call; with a null map the list stays empty, without even the
     * all-selection row.
     */
    public void createMenuItem(Map<String, Boolean> values) {
        filterItems.clear();
        if (values != null) {
            // set toggle button (use row0 as toggle-all)
            toggleAllChbx.setPrefHeight(ROW_HEIGHT);
            toggleAllChbx.setSelected(false);
            toggleAllChbx.setOnSelected(new EventHandler<ButtonToggleEvent>() {
                @Override
                public void handle(ButtonToggleEvent event) {
                    if (!needCheckAll) {
                        needCheckAll = true;
                        return;
                    }

                    // With the flag set, checking or unchecking the all-selection box sets every
                    // entry, itself included, to that state.
                    toggleAll(toggleAllChbx.isSelected());
                }
            });
            showToggleAll(true);

            final SimpleIntegerProperty itemsChecked = new SimpleIntegerProperty();
            itemsChecked.addListener(new ChangeListener<Number>() {
                @Override
                public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                        Number newValue) {
                    int itemsSel = newValue.intValue();
                    if (itemsSel == 0) {
                        toggleAllChbx.setSelected(false);
                    } else if (itemsSel == filterItems.size() - 1) {
                        toggleAllChbx.setSelected(true);
                    } else if (toggleAllChbx.isSelected()) {
                        needCheckAll = false;
                        toggleAllChbx.setSelected(false);
                    }
                }
            });

            // set rows
            for (String filterItem : values.keySet()) {
                final TizenCheckBox cb = new TizenCheckBox(filterItem);
                cb.setPrefHeight(ROW_HEIGHT);
                filterItems.add(cb);

                cb.setOnSelected(new EventHandler<ButtonToggleEvent>() {
                    @Override
                    public void handle(ButtonToggleEvent event) {
                        int currVal = itemsChecked.getValue();
                        itemsChecked.set(cb.isSelected() ? (currVal + 1) : (currVal - 1));
                    }
                });
            }

            // Selection is applied only after every row handler is attached, so each initially
            // checked row is counted and the all-selection box ends up checked when all values
            // start selected.
            for (TizenCheckBox cb : filterItems) {
                for (String filterItem : values.keySet()) {
                    if (cb.getText().equals(filterItem)) {
                        cb.setSelected(values.get(filterItem));
                    }
                }
            }
        }

        createView();
    }

    private void createView() {
        gridPane.getChildren().clear();

        // create list
        final ListView<TizenCheckBox> list = new ListView<>(filterItems);
        list.setCellFactory(FilterListCell.extractor());
        list.setEditable(false);
        list.setMaxHeight(215);
        list.setMaxWidth(400);
        list.setPrefWidth(POPUP_WIDTH);
        // Each row takes 26 plus 3 on both sides, 32 pixels, with room for at least two rows;
        // three values plus the all-selection row give 128, while seven or more rows pass the 215
        // maximum height.
        list.setPrefHeight((ROW_HEIGHT + ROW_MARGIN_HEIGHT * 2) * Math.max(filterItems.size(), 2));
        list.setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.ESCAPE) {
                    // Hides the window holding the list, which is this popup.
                    list.getScene().getWindow().hide();
                }
            }
        });

        gridPane.add(list, 0, 0);

        // create button panel
        final HBox buttons = new HBox();
        buttons.getStyleClass().add("h-box");
        buttons.setPrefWidth(Region.USE_COMPUTED_SIZE);
        buttons.setPrefHeight(Region.USE_COMPUTED_SIZE);
        buttons.setSpacing(1);
        buttons.setPadding(new Insets(0.0));
        // On Windows OK comes first; on other systems Cancel comes first.
        if (OSUtil.isWin()) {
            buttons.getChildren().addAll(saveButton.get(), cancelButton.get());
        } else {
            buttons.getChildren().addAll(cancelButton.get(), saveButton.get());
        }
        gridPane.add(buttons, 0, 1);
    }

    public void toggleAll(boolean selected) {
        for (int i = 0; i < filterItems.size(); i++) {
            TizenCheckBox ecb = filterItems.get(i);

            ecb.setSelected(selected);
        }
    }

    /**
     * Keeps the all-selection box at index 0 at most once: it is inserted only if missing from the
     * head and removed only if it is there.
     */
    public void showToggleAll(boolean showToggle) {
        if (showToggle) {
            if (filterItems.isEmpty() || filterItems.get(0) != toggleAllChbx) {
                filterItems.add(0, toggleAllChbx);
            }
        } else {
            if (!filterItems.isEmpty() && filterItems.get(0) == toggleAllChbx) {
                filterItems.remove(0);
            }
        }
    }

}
