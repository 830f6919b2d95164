/*
 * Table column with an empty title whose header graphic is a FilterButton that opens and closes a
 * FilterPopup. Each opening rebuilds the popup from filterValue and places it under the button's
 * icon; pressing OK fires a ColumnFilterEvent on the owning table with the checked values and the
 * button, then hides the popup. Hiding the popup by any path unselects the button.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import java.util.HashMap;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.control.Control;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * A {@link TableColumn} whose header shows a filter button that opens a {@link FilterPopup}.
 * 
 * @param <S> The type of the TableView generic type
 * @param <T> The type of the content in all cells in this TableColumn.
 */
public class ProfileFilterTableColumn<S, T> extends TableColumn<S, T> {

    private final String STYLE_NORMAL = "-fx-background-color: transparent; -fx-padding: 5, 0, 0, 0;"
            + "-fx-border-width: 0 0 0 0, 0, 0, 0;";
    private final FilterPopup popup;
    private final FilterButton filterButton;
    /**
     * Read on each opening; setFilterValue replaces the reference rather than copying, and nothing
     * here writes the popup's saved choices back into it.
     */
    public Map<String, Boolean> filterValue = new HashMap<String, Boolean>();

    /**
     * Construct a new column with a filter button and its popup.
     */
    public ProfileFilterTableColumn() {
        super("");
        this.filterButton = new FilterButton();

        popup = new FilterPopup();

        popup.setOnHiding(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                filterButton.setSelected(false);
            }
        });

        filterButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (popup.isShowing()) {
                    popup.hide();
                } else {
                    // Rebuilt before showing, so the rows reflect filterValue at click time.
                    popup.createMenuItem(filterValue);

                    final Control c = ProfileFilterTableColumn.this.filterButton.getIconLabel();
                    final Bounds b = c.localToScene(c.getLayoutBounds());

                    final Scene scene = c.getScene();
                    final Window window = scene.getWindow();

                    // Screen position is window origin plus scene offset plus the label's scene
                    // bounds; using maxY puts the popup's top edge at the label's bottom.
                    if (b != null) {
                        popup.show(c, window.getX() + scene.getX() + b.getMinX(),
                                window.getY() + scene.getY() + b.getMaxY());
                    } else {
                        popup.show(c, window.getX() + scene.getX(), window.getY() + scene.getY());
                    }
                }
            }
        });

        setGraphic(filterButton.getPane());

        popup.setSaveEvent(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // getTableView is read when OK is pressed, so the event goes to whichever table
                // holds the column at that moment.
                ColumnFilterEvent<S> e = new ColumnFilterEvent<>(getTableView(), popup
                        .getFilterList(), filterButton);
                Event.fireEvent(getTableView(), e);
                popup.hide();
            }
        });
    }

    public void setFilterValue(Map<String, Boolean> values) {
        filterValue = values;
    }
}
