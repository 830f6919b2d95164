/*
 * Lists the VMs found under the data VMs path in a filterable table and shows the selected VM's
 * settings, built from the TV template, with Save and Launch buttons. start loads the template,
 * starts the lock-file monitor, and wraps each VM folder holding a vm.properties file in a
 * VMProperty that the monitor watches. The profile column's popup fires a ColumnFilterEvent, and
 * the table handler turns it into the predicate of the filtered list. A selection rebuilds the
 * settings pane and the controllers list, and save later walks that same list. Launch turns the
 * template's top-level item names into options for SVMWorker.
 */
package org.ixvanix.emulator.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.xml.bind.JAXBContext;

import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.tv.samsung.ui.item.SViewItemFactoryV3;
import org.ixvanix.emulator.manager.tv.samsung.vms.SVMWorker;
import org.ixvanix.emulator.manager.tv.samsung.vms.option.SOptionFactoryV2;
import org.ixvanix.emulator.manager.ui.controller.vms.filter.ColumnFilterEvent;
import org.ixvanix.emulator.manager.ui.controller.vms.filter.ProfileFilterTableColumn;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.ui.tabview.controller.ViewItemController;
import org.ixvanix.emulator.manager.ui.tabview.item.ViewItem;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.monitor.LockFileMonitor;
import org.ixvanix.emulator.manager.vms.xml.template.Item;
import org.ixvanix.emulator.manager.vms.xml.template.ItemList;
import org.ixvanix.emulator.manager.vms.xml.template.ObjectFactory;

/**
 * The start: a window listing the VMs under the data VMs path, the selected VM's settings from the
 * TV template with Save and Launch; a lock-file monitor watches every VM.
 */
public class EmulatorManager {

    /**
     * A plain main: JavaFX on the class path refuses to start a main class that extends Application.
     */
    public static void main(String[] args) {
        // Application.launch builds a Window on the JavaFX thread and calls its start method.
        Application.launch(Window.class, args);
    }

    /**
     * Its fields are shared by the handlers set up in start, all of which run on the JavaFX
     * thread.
     */
    public static class Window extends Application {

        /** Made before the monitor starts, so its runtime report listener hears every change. */
        private final SVMWorker worker = new SVMWorker();
        private final SViewItemFactoryV3 viewItemFactory = new SViewItemFactoryV3();
        /**
         * Holds the controllers of the VM now shown; showSettings empties and refills it on each
         * selection, and save walks it in order.
         */
        private final List<ViewItemController> controllers = new ArrayList<ViewItemController>();
        private final VBox settings = new VBox(6);
        /**
         * Set first thing in start, before any handler that reads it through getTemplateItems can
         * run.
         */
        private ItemList template;

        @Override
        public void start(Stage stage) throws Exception {
            // Read from the class path; the cast requires the root element of tv.xml to unmarshal
            // as an ItemList.
            template = (ItemList) JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
                    .unmarshal(EmulatorManager.class.getResource("/template/tv.xml")); //$NON-NLS-1$
            // Started before any VM is watched; watch then registers each folder and examines the
            // lock already there.
            LockFileMonitor monitor = LockFileMonitor.startMonitor();
            ObservableList<VMProperty> vms = FXCollections.observableArrayList();
            // The filter keeps only folders holding a regular file vm.properties, so each
            // PropertyValue constructor has a file to load; for example, vms/a/vm.properties is
            // kept and a folder without it is skipped.
            for (File folder : new File(FilePathResources.getTizenSDKDataVmsPath())
                    .listFiles(folder -> new File(folder, "vm.properties").isFile())) { //$NON-NLS-1$
                VMProperty vm = new VMProperty(new PropertyValue(folder.getName()));
                vms.add(vm);
                monitor.watch(vm);
            }

            // With no predicate every VM shows; the table reads this view, so changing the
            // predicate hides rows without touching vms.
            FilteredList<VMProperty> shown = new FilteredList<VMProperty>(vms);
            TableView<VMProperty> table = new TableView<VMProperty>(shown);
            TableColumn<VMProperty, String> name = new TableColumn<VMProperty, String>("Name"); //$NON-NLS-1$
            name.setCellValueFactory(cell -> new SimpleStringProperty(cell.getValue().getPropertyValue().vmName));
            ProfileFilterTableColumn<VMProperty, String> profile = new ProfileFilterTableColumn<VMProperty, String>();
            profile.setText("Profile"); //$NON-NLS-1$
            profile.setCellValueFactory(cell -> new SimpleStringProperty(cell.getValue().getPropertyValue()
                    .getProfile()));
            // Seeds the popup with every profile checked; VMs sharing a profile collapse into one
            // map key.
            for (VMProperty vm : vms) {
                profile.filterValue.put(vm.getPropertyValue().getProfile(), true);
            }
            table.getColumns().add(name);
            table.getColumns().add(profile);
            // Example: profiles tv and mobile with only tv checked give filterValue {tv=true,
            // mobile=false}, hide the mobile rows, and pass true to changeIcon because one value
            // is unchecked.
            table.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, event -> {
                profile.filterValue.replaceAll((key, checked) -> event.getFilters().contains(key));
                shown.setPredicate(vm -> event.getFilters().contains(vm.getPropertyValue().getProfile()));
                event.getFilterButton().changeIcon(profile.filterValue.containsValue(false));
            });
            // vm is null when the selection is cleared, and showSettings then only empties the
            // pane.
            table.getSelectionModel().selectedItemProperty().addListener((observable, old, vm) -> showSettings(vm));

            Button save = new Button("Save"); //$NON-NLS-1$
            save.setOnAction(event -> save(table.getSelectionModel().getSelectedItem()));
            Button launch = new Button("Launch"); //$NON-NLS-1$
            launch.setOnAction(event -> launch(table.getSelectionModel().getSelectedItem()));
            // Both buttons are disabled while nothing is selected, so save and launch are never
            // handed a null VM.
            save.disableProperty().bind(table.getSelectionModel().selectedItemProperty().isNull());
            launch.disableProperty().bind(save.disableProperty());

            VBox right = new VBox(10, settings, new HBox(6, save, launch));
            HBox root = new HBox(10, table, right);
            root.setPadding(new Insets(10));
            stage.setScene(new Scene(root, 760, 400));
            stage.setTitle("Emulator Manager"); //$NON-NLS-1$
            stage.show();
        }

        /**
         * A new list, so appending the device items leaves the template's own property list
         * unchanged; property items come first.
         */
        private List<Item> getTemplateItems() {
            List<Item> items = new ArrayList<Item>(template.getPropertyList().getItem());
            items.addAll(template.getDeviceList().getItem());
            return items;
        }

        /**
         * Clearing the controllers here keeps save from writing the previous VM's views into this
         * VM.
         */
        private void showSettings(VMProperty vm) {
            settings.getChildren().clear();
            controllers.clear();
            if (vm != null) {
                addViewItems(getTemplateItems(), null, vm.getPropertyValue());
            }
        }

        /**
         * Each item and sub-item that has a controller shows in a view, loaded from the VM.
         */
        private void addViewItems(List<Item> items, ViewItemController parent, PropertyValue value) {
            // Depth first: an item's view is added before its sub-items' views, and the sub-items
            // get this controller, possibly null, as their parent.
            for (Item item : items) {
                ViewItemController controller = viewItemFactory.getViewItem(
                        new org.ixvanix.emulator.manager.ui.template.item.Item(item), parent);
                if (controller != null) {
                    ViewItem view = new ViewItem(item.getName());
                    // The view is attached before the value is loaded, so a controller can fill
                    // the children it adds in setViewItem.
                    controller.setViewItem(view);
                    controller.setIntializeValue(value);
                    controllers.add(controller);
                    settings.getChildren().add(view);
                }
                addViewItems(item.getItem(), controller, value);
            }
        }

        /**
         * Every controller writes into the same PropertyValue in list order, then save stores the
         * file once; only an IOException is shown in an alert.
         */
        private void save(VMProperty vm) {
            try {
                for (ViewItemController controller : controllers) {
                    controller.setPropertyValue(vm.getPropertyValue());
                }
                vm.getPropertyValue().save();
            } catch (IOException e) {
                new Alert(Alert.AlertType.ERROR, e.getMessage()).show();
            }
        }

        /**
         * Only top-level template item names are passed, not sub-items; any exception from
         * building the options or launching is shown in an alert.
         */
        private void launch(VMProperty vm) {
            List<String> itemNames = new ArrayList<String>();
            for (Item item : getTemplateItems()) {
                itemNames.add(item.getName());
            }
            try {
                worker.launchVM(vm, new SOptionFactoryV2().makeOptionList(itemNames));
            } catch (Exception e) {
                new Alert(Alert.AlertType.ERROR, e.getMessage()).show();
            }
        }
    }
}
