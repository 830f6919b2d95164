/*
 * Shows a popup of check boxes, one per key of a map, topped by a tri-state "All Selection" row
 * and followed by Cancel and OK buttons, and reports the checked names through getFilterList.
 * populateMenuItems builds the rows and a ListView. It stores the list as the content node, which
 * the inner skin places above the buttons, and it records a snapshot of every row's state. save,
 * cancel and clear compare against or rewrite that snapshot, and save and clear keep a filtered
 * flag. populateMenuItems must run before save or clear, because they index the snapshot array it
 * allocates.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import com.sun.javafx.css.StyleManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.PopupControl;
import javafx.scene.control.Skin;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class FilterPopupBakup extends PopupControl {

    private final SimpleStringProperty title;
    private final SimpleObjectProperty<Button> saveButton;
    private final SimpleObjectProperty<Button> cancelButton;
    private final ObjectProperty<Node> contentNode = new SimpleObjectProperty<Node>();

    /**
     * Row text that getFilterList skips; a map key with this exact text would be skipped too.
     */
    private static final String TOGGLE_ALL = "All Selection";
    private final CheckBox toggleAllChbx = new CheckBox(TOGGLE_ALL);
    private boolean selectedByDefault = true;
    private final boolean showToggle = true;

    /**
     * Index-aligned with enumCombos, including the toggle row at index 0, so its length must match
     * the list whenever cancel, save or clear run.
     */
    private boolean[] previousSelections;

    private final ObservableList<CheckBox> enumCombos;

    /**
     * True after save finds any row differing from selectedByDefault, reset by clear.
     */
    private SimpleBooleanProperty filtered = new SimpleBooleanProperty();

    private static int BUTTON_HEIGHT = 30;
    private static int BUTTON_WIDTH = 72;
    private static int ROW_HEIGHT = 26;
    private static int POPUP_WIDTH = 145;

    /**
     * Returns the texts of checked rows in list order, leaving out the toggle row by its text.
     */
    public List<String> getFilterList() {
        List<String> filters = new ArrayList<String>();
        for (CheckBox box : enumCombos) {
            if (box.isSelected() && (!box.getText().equals(TOGGLE_ALL))) {
                filters.add(box.getText());
            }
        }
        return filters;
    }

    public FilterPopupBakup(String title) {
        // Escape closes the popup, and the key filters below close it as well while either button
        // has focus.
        setHideOnEscape(true);
        setAutoHide(true);

        EventHandler<KeyEvent> cancelEvent = new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.ESCAPE) {
                    hide();
                }
            }
        };

        this.title = new SimpleStringProperty(title);
        Button sButton = new Button("OK");
        this.saveButton = new SimpleObjectProperty<Button>(sButton);
        sButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
        // The OK button has no action until setSaveEvent installs one, so saving is left to the
        // caller's handler.
        sButton.setDefaultButton(true);
        sButton.setPrefSize(BUTTON_WIDTH, BUTTON_HEIGHT);

        Button cButton = new Button("Cancel");
        this.cancelButton = new SimpleObjectProperty<Button>(cButton);
        cButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
        cButton.setCancelButton(true);
        cButton.setPrefSize(BUTTON_WIDTH, BUTTON_HEIGHT);
        cButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                hide();
            }
        });

        // Registers the stylesheet as a user-agent sheet through StyleManager, which applies it
        // application-wide rather than to this popup only.
        StyleManager.getInstance().addUserAgentStylesheet(
                getClass().getResource("/view/filterPopup.css").toExternalForm());
        getStyleClass().setAll("filter-popup-menu");
        setSkin(new FilterMenuPopupSkin2());

        enumCombos = FXCollections.observableArrayList();
    }

    public SimpleStringProperty titleProperty() {
        return this.title;
    }

    public ObjectProperty<Node> contentNodeProperty() {
        return this.contentNode;
    }

    public final Node getContentNode() {
        return this.contentNode.get();
    }

    public Button getSaveButton() {
        return saveButton.get();
    }

    public SimpleObjectProperty<Button> cancelButtonProperty() {
        return cancelButton;
    }

    public Button getCancelButton() {
        return cancelButton.get();
    }

    public void setSaveEvent(EventHandler<ActionEvent> event) {
        saveButton.get().setOnAction(event);
    }

    /**
     * Rebuilds all rows from the map, one check box per key with the map value as its initial
     * state, in the map's key order.
     */
    public final void populateMenuItems(Map<String, Boolean> values) {
        enumCombos.clear();

        if (values != null) {
            toggleAllChbx.setPrefHeight(ROW_HEIGHT);
            // Starts the toggle at selectedByDefault; the counter listener below only changes it
            // once some row becomes checked.
            toggleAllChbx.setSelected(selectedByDefault);
            toggleAllChbx.setOnMouseClicked(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent event) {
                    // Copies the toggle's current state onto every row, and each row change then
                    // updates the counter.
                    toggleAll(toggleAllChbx.isSelected());
                    event.consume();
                }
            });
            // Puts the toggle at index 0 of the row list, so it is shown and included in snapshots
            // like any other row.
            showToggleAll(true);
            // Counts checked rows, not counting the toggle, and drives the toggle's three states:
            // 0 clears it, values.size() checks it, and anything between makes it indeterminate.
            final SimpleIntegerProperty itemsChecked = new SimpleIntegerProperty();
            itemsChecked.addListener(new ChangeListener<Number>() {
                @Override
                public void changed(
                        ObservableValue<? extends Number> observable, Number oldValue,
                        Number newValue) {

                    int itemsSel = newValue.intValue();
                    if (itemsSel == 0) {
                        toggleAllChbx.setSelected(false);
                        toggleAllChbx.setIndeterminate(false);
                    } else if (itemsSel == values.size()) {
                        toggleAllChbx.setSelected(true);
                        toggleAllChbx.setIndeterminate(false);
                    } else {
                        toggleAllChbx.setIndeterminate(true);
                    }
                }
            });

            for (Iterator<String> iter = values.keySet().iterator(); iter.hasNext();) {
                String profile = iter.next();
                final CheckBox ecb = new CheckBox(profile);
                ecb.selectedProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(
                            ObservableValue<? extends Boolean> observable, Boolean oldValue,
                            Boolean newValue) {
                        int currVal = itemsChecked.getValue();
                        // Adjusts the count by one per change. Example: {a=true, b=false, c=true}
                        // raises it 0 to 1 to 2, and 2 of 3 leaves the toggle indeterminate.
                        itemsChecked.set(ecb.isSelected() ? currVal + 1 : currVal - 1);
                    }
                });
                ecb.setUserData(profile);
                // Only entries set to true fire the listener, because a new check box starts
                // unchecked.
                ecb.setSelected(values.get(profile));
                ecb.setPrefHeight(ROW_HEIGHT);
                enumCombos.add(ecb);
            }
        }

        ListView<CheckBox> list = new ListView<CheckBox>(enumCombos);
        list.setEditable(false);
        list.setMaxHeight(215);
        list.setMaxWidth(400);
        list.setPrefWidth(POPUP_WIDTH);
        // Sizes the list at 33 pixels per row with at least two rows. For example, three entries
        // plus the toggle give 4 × 33 = 132, and beyond six rows the 215 maximum height caps it.
        list.setPrefHeight((ROW_HEIGHT + 7) * Math.max(enumCombos.size(), 2));

        list.setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.ESCAPE) {
                    list.getScene().getWindow().hide();
                }
            }
        });

        list.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Clicking a row flips the check box of the selected row, so the row area outside
                // the box also toggles it.
                CheckBox cb = list.getSelectionModel().getSelectedItem();
                if (cb != null) {
                    cb.setSelected(!cb.isSelected());
                    cb.requestFocus();
                }
            }
        });

        // The saved snapshot that save, cancel and clear compare with.
        previousSelections = new boolean[enumCombos.size()];
        for (int i = 0; i < previousSelections.length; i++) {
            previousSelections[i] = enumCombos.get(i).isSelected();
        }
        // Setting a new list fires the ContentStack listener, which places it in the popup's
        // center.
        contentNode.set(list);
    }

    /**
     * Restores each row from the snapshot by position without hiding the popup.
     */
    public void cancel() {
        int i = 0;
        for (CheckBox emu : enumCombos) {
            emu.setSelected(previousSelections[i++]);
        }
    }

    /**
     * Returns whether the committed state differs from the previous snapshot. When every row,
     * toggle included, equals selectedByDefault, it delegates to clear instead.
     */
    public boolean save() throws Exception {
        boolean changed = false;

        boolean noSelections = true;
        for (int i = 0; i < enumCombos.size(); i++) {
            CheckBox emu = enumCombos.get(i);
            // With the default true, unchecking row b ends this scan, so the popup becomes
            // filtered, and the next loop reports a change because the snapshot still holds b as
            // true.
            if (emu.isSelected() != selectedByDefault) {
                noSelections = false;
                break;
            }
        }

        if (!noSelections) {
            setFiltered(true);

            for (int i = 0; i < enumCombos.size(); i++) {
                CheckBox emu = enumCombos.get(i);
                if (previousSelections[i] != emu.isSelected()) {
                    changed = true;
                    break;
                }
            }

            // Commits the current states as the new snapshot that later cancel calls return to.
            for (int i = 0; i < enumCombos.size(); i++) {
                CheckBox emu = enumCombos.get(i);
                previousSelections[i] = emu.isSelected();
            }
        } else {
            changed = clear();
        }
        return changed;
    }

    /**
     * Resets both the snapshot and every row to selectedByDefault, and reports a change only when
     * the popup had been filtered.
     */
    public boolean clear() throws Exception {
        boolean changed = false;

        for (int i = 0; i < previousSelections.length; i++) {
            previousSelections[i] = selectedByDefault;
        }
        for (CheckBox emu : enumCombos) {
            emu.setSelected(selectedByDefault);
        }

        if (isFiltered()) {
            setFiltered(false);
            changed = true;
        }

        return changed;
    }

    /**
     * Affects the initial toggle state in later populateMenuItems calls and the default that save
     * and clear compare and reset to.
     */
    public void selectedByDefault(boolean selected) {
        this.selectedByDefault = selected;
    }

    /**
     * Also sets the toggle row itself, since it sits in the same list.
     */
    public void toggleAll(boolean selected) {

        for (int i = 0; i < enumCombos.size(); i++) {
            CheckBox ecb = enumCombos.get(i);
            ecb.setSelected(selected);
        }
    }

    /**
     * Adds the toggle only when it is not already first and removes it only from index 0, so
     * repeated calls do not add it twice.
     */
    public void showToggleAll(boolean showToggle) {
        if (showToggle) {
            if (enumCombos.isEmpty() || enumCombos.get(0) != toggleAllChbx) {
                enumCombos.add(0, toggleAllChbx);
            }
        } else {
            if (!enumCombos.isEmpty() && enumCombos.get(0) == toggleAllChbx) {
                enumCombos.remove(0);
            }
        }
    }

    public boolean isFiltered() {
        return filtered.get();
    }

    protected void setFiltered(boolean isFiltered) {
        filtered.set(isFiltered);
    }

    /**
     * Skin that is itself the root node: a StackPane holding one ContentStack.
     */
    private class FilterMenuPopupSkin2 extends StackPane implements Skin<FilterPopupBakup> {
        public FilterMenuPopupSkin2() {
            ContentStack contentStack = new ContentStack();
            this.getChildren().add(contentStack);

            // follow the id and style of the PopupControl and copy its style classes
            this.idProperty().bind(FilterPopupBakup.this.idProperty());
            this.styleProperty().bind(FilterPopupBakup.this.styleProperty());
            // Copies the style classes once, so classes added to the popup later are not followed,
            // while id and style stay bound.
            this.getStyleClass().setAll(FilterPopupBakup.this.getStyleClass());
        }

        @Override
        public FilterPopupBakup getSkinnable() {
            return FilterPopupBakup.this;
        }

        @Override
        public Node getNode() {
            return this;
        }

        @Override
        public void dispose() {
            // Removes the content pane, leaving the StackPane empty.
            this.getChildren().clear();
        }

        /**
         * BorderPane with the current content node in the center and the Cancel and OK buttons at
         * the bottom.
         */
        class ContentStack extends BorderPane {
            public ContentStack() {
                this.getStyleClass().add("content");

                // Follows every replacement of the content node, tagging the new node with the
                // "center" class before showing it.
                contentNodeProperty().addListener(new ChangeListener<Node>() {
                    @Override

                    public void changed(
                            ObservableValue<? extends Node> observable, Node oldValue,
                            Node newValue) {
                        newValue.getStyleClass().add("center");
                        ContentStack.this.setCenter(newValue);
                    }
                });

                if (getContentNode() != null) {
                    getContentNode().getStyleClass().add("center");
                }
                // At construction the content node is normally still null until populateMenuItems
                // sets it.
                this.setCenter(getContentNode());

                HBox buttons = new HBox();
                buttons.setPrefWidth(Region.USE_COMPUTED_SIZE);
                buttons.setPrefHeight(Region.USE_COMPUTED_SIZE);
                buttons.setSpacing(4);
                // Cancel is placed before OK, and both are the same Button instances the popup's
                // getters return.
                buttons.getChildren().addAll(getCancelButton(), getSaveButton());

                VBox bottom = new VBox();
                bottom.getStyleClass().add("bottom");
                bottom.getChildren().addAll(buttons);
                this.setBottom(bottom);
            }
        }

    }
}
