/*
 * Exercises the profile filter column in two ways. One test shows a real stage, clicks the
 * column's filter button with a Robot, unchecks a row in the popup that opens and presses OK, then
 * checks the event fired at the table and the button's icon. The other drives a FilterPopup
 * directly to check that the toggle-all row and the value rows follow each other. The helpers find
 * parts of the popup by child index in its GridPane root, so they depend on that layout: the row
 * ListView is at index 0 and the button HBox at index 1.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.ixvanix.emulator.manager.Fx;
import org.ixvanix.emulator.manager.ui.control.TizenCheckBox;
import org.junit.jupiter.api.Test;

class ProfileFilterTableColumnTest {

    /**
     * Uses a LinkedHashMap so the popup rows keep the given key order, and sets each value to true
     * so every row starts checked.
     */
    private static Map<String, Boolean> values(String... keys) {
        Map<String, Boolean> map = new LinkedHashMap<>();
        for (String key : keys) {
            map.put(key, true);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static ObservableList<TizenCheckBox> rows(FilterPopup popup) {
        return ((ListView<TizenCheckBox>) ((GridPane) popup.getScene().getRoot()).getChildren().get(0))
                .getItems();
    }

    private static String iconUrl(FilterButton button) {
        return ((ImageView) button.getGraphic()).getImage().getUrl();
    }

    /**
     * Polls the open windows up to 50 times, 100 ms apart (about 5 seconds), because the popup
     * opens after a Robot click rather than by a direct call; throws if no showing FilterPopup
     * appears.
     */
    private static FilterPopup showingPopup() throws Exception {
        for (int i = 0; i < 50; i++) {
            FilterPopup popup = Fx.call(() -> (FilterPopup) Window.getWindows().stream()
                    .filter(w -> w instanceof FilterPopup && w.isShowing()).findFirst().orElse(null));
            if (popup != null) {
                return popup;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the popup did not open");
    }

    @Test
    void okFiresTheCheckedValuesAtTheTable() throws Exception {
        List<ColumnFilterEvent<?>> events = new ArrayList<>();
        TableView<String> table = Fx.call(TableView::new);
        ProfileFilterTableColumn<String, String> column = Fx.call(ProfileFilterTableColumn::new);
        FilterButton button = (FilterButton) ((StackPane) column.getGraphic()).getChildren().get(0);
        Fx.call(() -> {
            column.setFilterValue(values("tv", "mobile", "wearable"));
            table.getColumns().add(column);
            table.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, events::add);
            Stage stage = new Stage();
            stage.setScene(new Scene(table, 400, 300));
            stage.show();
            return null;
        });
        // Gives the stage time to lay out, so the button has screen bounds before the Robot aims
        // at its centre.
        Thread.sleep(500);
        Fx.call(() -> {
            Bounds icon = button.localToScreen(button.getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(icon.getCenterX(), icon.getCenterY());
            robot.mouseClick(MouseButton.PRIMARY);
            return null;
        });
        FilterPopup popup = showingPopup();
        Fx.call(() -> {
            // Clicking the filter button in the header must not sort the table.
            assertTrue(table.getSortOrder().isEmpty());
            // Three values plus the toggle-all row give 4 rows, so index 2 is "mobile".
            assertEquals(4, rows(popup).size());
            rows(popup).get(2).setSelected(false);

            // Finds the OK button by its label, not by its position in the bar.
            for (Node node : ((HBox) ((GridPane) popup.getScene().getRoot()).getChildren().get(1))
                    .getChildren()) {
                if (((Button) node).getText().equals("OK")) {
                    ((Button) node).fire();
                }
            }
            assertFalse(popup.isShowing());
            assertTrue(iconUrl(button).contains("/drop_arrow_down_"));
            assertEquals(1, events.size());
            // With "mobile" unchecked, the event carries the remaining keys in map order and names
            // the button that opened the popup.
            assertEquals(List.of("tv", "wearable"), events.get(0).getFilters());
            assertSame(button, events.get(0).getFilterButton());

            button.changeIcon(true);
            assertTrue(iconUrl(button).contains("/icon_filter_"));
            button.changeIcon(false);
            assertTrue(iconUrl(button).contains("/drop_arrow_down_"));
            table.getScene().getWindow().hide();
            return null;
        });
    }

    @Test
    void toggleAllRowFollowsTheRows() throws Exception {
        Fx.call(() -> {
            FilterPopup popup = new FilterPopup();
            popup.createMenuItem(values("tv", "mobile", "wearable"));
            ObservableList<TizenCheckBox> rows = rows(popup);
            TizenCheckBox toggleAll = rows.get(0);
            assertTrue(toggleAll.isSelected());

            // Unchecking any one row clears the toggle-all row, and checking it again sets
            // toggle-all again.
            rows.get(2).setSelected(false);
            assertFalse(toggleAll.isSelected());
            assertEquals(List.of("tv", "wearable"), popup.getFilterList());
            rows.get(2).setSelected(true);
            assertTrue(toggleAll.isSelected());

            // Toggle-all in turn sets every row, so the filter list goes from empty back to all
            // three keys.
            toggleAll.setSelected(false);
            assertEquals(List.of(), popup.getFilterList());
            toggleAll.setSelected(true);
            assertEquals(List.of("tv", "mobile", "wearable"), popup.getFilterList());
            return null;
        });
    }
}
