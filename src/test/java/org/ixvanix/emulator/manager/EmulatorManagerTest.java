/*
 * Drives the whole manager window on the JavaFX thread against two VM folders, one mobile and one
 * tv. It filters the profile column down to tv, then picks a tuner file for the tv VM and saves.
 * It checks that the saved file name reaches vm.properties, then launches and expects an error
 * dialog because the picked file does not exist.
 */
package org.ixvanix.emulator.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.ixvanix.emulator.manager.ui.controller.vms.filter.ColumnFilterEvent;
import org.ixvanix.emulator.manager.ui.controller.vms.filter.FilterButton;
import org.ixvanix.emulator.manager.ui.controller.vms.filter.ProfileFilterTableColumn;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.ui.tabview.item.FileItem;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.junit.jupiter.api.Test;

class EmulatorManagerTest {

    /**
     * Returns the first node of the given type; text is compared only when given, and then the
     * node is cast to Button. get() throws if nothing matches.
     */
    private static Node find(Parent root, Class<?> type, String text) {
        return root.lookupAll("*").stream().filter(node -> type.isInstance(node)
                && (text == null || text.equals(((Button) node).getText()))).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    @Test
    void windowFiltersSavesAndShowsLaunchErrors() throws Exception {
        // sdk.path must be set before the window starts, as the platform paths are read from it.
        System.setProperty("sdk.path", Path.of("stubs/sdk").toAbsolutePath().toString());
        TestVMs.create("mobile-vm", "profile=mobile");
        // The tv VM has an empty tuner path, so the file picker decides where the table is looked
        // for.
        TestVMs.create("tv-vm", "profile=tv", "platform=tv", "netConnectType=NAT",
                "tuner.tunerFileName=tuner_default.cfg", "tuner.tunerFilePath=");
        Fx.call(() -> {
            Stage stage = new Stage();
            new EmulatorManager.Window().start(stage);
            Parent root = stage.getScene().getRoot();
            TableView<VMProperty> table = (TableView<VMProperty>) root.lookup(".table-view");
            ProfileFilterTableColumn<VMProperty, String> profile =
                    (ProfileFilterTableColumn<VMProperty, String>) table.getColumns().get(1);
            FilterButton button = (FilterButton) ((StackPane) profile.getGraphic()).getChildren().get(0);
            // Both VMs are listed before any filter is applied.
            assertEquals(2, table.getItems().size());

            // Choosing only "tv" hides the mobile VM and marks each profile in filterValue as
            // chosen or not.
            Event.fireEvent(table, new ColumnFilterEvent<>(table, List.of("tv"), button));
            assertEquals(1, table.getItems().size());
            assertEquals(Map.of("tv", true, "mobile", false), profile.filterValue);
            // A filtered column shows the icon whose URL contains /icon_filter_.
            assertTrue(((ImageView) button.getGraphic()).getImage().getUrl().contains("/icon_filter_"));
            VMProperty tv = table.getItems().get(0);
            assertEquals("tv-vm", tv.getPropertyValue().vmName);

            // Selecting the VM loads its items into the property view, so the file picker found
            // next belongs to the tv VM.
            table.getSelectionModel().select(tv);
            ((FileItem) find(root, FileItem.class, null)).select(new File("/nowhere/missing.cfg"));
            ((Button) find(root, Button.class, "Save")).fire();
            // A fresh PropertyValue reads vm.properties from disk, so this proves that Save wrote
            // just the file name, without its folder.
            assertEquals("missing.cfg", new PropertyValue("tv-vm").getSubItemStringValue("tuner", "tunerFileName"));

            ((Button) find(root, Button.class, "Launch")).fire();
            // The error dialog is the first Stage other than the main one.
            DialogPane error = (DialogPane) Window.getWindows().stream().filter(w -> w != stage && w instanceof Stage)
                    .findFirst().get().getScene().getRoot();
            assertEquals("Tuner table path is invalid or not exist.", error.getContentText());
            return null;
        });
    }
}
