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
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.ixvanix.emulator.manager.Fx;
import org.ixvanix.emulator.manager.ui.control.TizenCheckBox;
import org.junit.jupiter.api.Test;

class ProfileFilterTableColumnTest {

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

    @Test
    void okFiresTheCheckedValuesAtTheTable() throws Exception {
        List<ColumnFilterEvent<?>> events = new ArrayList<>();
        Fx.call(() -> {
            TableView<String> table = new TableView<>();
            ProfileFilterTableColumn<String, String> column = new ProfileFilterTableColumn<>();
            column.setFilterValue(values("tv", "mobile", "wearable"));
            table.getColumns().add(column);
            table.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, events::add);
            Stage stage = new Stage();
            stage.setScene(new Scene(table, 400, 300));
            stage.show();

            FilterButton button = (FilterButton) ((StackPane) column.getGraphic()).getChildren().get(0);
            String arrowIcon = iconUrl(button);
            Event.fireEvent(button, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true,
                    false, false, null));
            FilterPopup popup = (FilterPopup) Window.getWindows().stream()
                    .filter(w -> w instanceof FilterPopup).findFirst().get();
            assertTrue(popup.isShowing());
            assertEquals(4, rows(popup).size());
            rows(popup).get(2).setSelected(false);

            for (Node node : ((HBox) ((GridPane) popup.getScene().getRoot()).getChildren().get(1))
                    .getChildren()) {
                if (((Button) node).getText().equals("OK")) {
                    ((Button) node).fire();
                }
            }
            assertFalse(popup.isShowing());
            assertEquals(arrowIcon, iconUrl(button));
            assertEquals(1, events.size());
            assertEquals(List.of("tv", "wearable"), events.get(0).getFilters());
            assertSame(button, events.get(0).getFilterButton());

            button.changeIcon(true);
            assertTrue(iconUrl(button).endsWith("icon_filter_nor.png"));
            button.changeIcon(false);
            assertEquals(arrowIcon, iconUrl(button));
            stage.close();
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

            rows.get(2).setSelected(false);
            assertFalse(toggleAll.isSelected());
            assertEquals(List.of("tv", "wearable"), popup.getFilterList());
            rows.get(2).setSelected(true);
            assertTrue(toggleAll.isSelected());

            toggleAll.setSelected(false);
            assertEquals(List.of(), popup.getFilterList());
            toggleAll.setSelected(true);
            assertEquals(List.of("tv", "mobile", "wearable"), popup.getFilterList());
            return null;
        });
    }
}
