/*
 * Tests the tuner table controller from SViewItemFactoryV3 through a ViewItem and its file picker.
 * It checks three cases: default values for a new VM, stored values shown and kept, and a newly
 * picked file written back as a folder and a name.
 */
package org.ixvanix.emulator.manager.tv.samsung.ui.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixvanix.emulator.manager.Fx;
import org.ixvanix.emulator.manager.TestVMs;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.ui.tabview.controller.ViewItemController;
import org.ixvanix.emulator.manager.ui.tabview.item.FileItem;
import org.ixvanix.emulator.manager.ui.tabview.item.ViewItem;
import org.ixvanix.emulator.manager.ui.template.item.Item;
import org.ixvanix.emulator.manager.vms.xml.template.Option;
import org.junit.jupiter.api.Test;

class STunerTableControllerTest {

    /**
     * Builds a template item by hand with one option whose attributes come from the map, then
     * wraps it as the UI Item the factory expects.
     */
    private static Item item(String name, Map<String, String> attributes) {
        org.ixvanix.emulator.manager.vms.xml.template.Item item = new org.ixvanix.emulator.manager.vms.xml.template.Item();
        item.setName(name);
        Option option = new Option();
        attributes.forEach((key, value) -> option.getOtherAttributes().put(new QName(key), value));
        item.getOption().add(option);
        return new Item(item);
    }

    @Test
    void loadsAndWritesBackTheTable() throws Exception {
        PropertyValue fresh = TestVMs.create("fresh", "profile=tv").getPropertyValue();
        PropertyValue stored = TestVMs.create("stored", "profile=tv", "tuner.tunerFileName=mine.cfg",
                "tuner.tunerFilePath=/tables").getPropertyValue();
        Fx.call(() -> {
            SViewItemFactoryV3 factory = new SViewItemFactoryV3();
            // The factory makes no controller for an item named tuner.
            assertNull(factory.getViewItem(item("tuner", Map.of()), null));
            ViewItemController controller = factory.getViewItem(
                    item("table", Map.of("defaultOnCreate", "template.cfg", "filter", "*.tbl")), null);
            ViewItem view = new ViewItem("table");
            controller.setViewItem(view);
            // The file picker is the view's second child.
            FileItem picker = (FileItem) view.getChildren().get(1);

            // A VM with no stored tuner values gets the defaultOnCreate name and an empty folder
            // once the controller writes back.
            controller.setIntializeValue(fresh);
            controller.setPropertyValue(fresh);
            assertEquals("", fresh.getSubItemStringValue("tuner", "tunerFilePath"));
            assertEquals("template.cfg", fresh.getSubItemStringValue("tuner", "tunerFileName"));

            // Stored values fill the picker, and writing back without a new pick keeps them as
            // they were.
            controller.setIntializeValue(stored);
            assertEquals("/tables", picker.getFilePath());
            controller.setPropertyValue(stored);
            assertEquals("mine.cfg", stored.getSubItemStringValue("tuner", "tunerFileName"));

            // A picked file is split in two: /picked/other.cfg becomes the folder /picked and the
            // name other.cfg.
            picker.select(new File("/picked/other.cfg"));
            controller.setPropertyValue(stored);
            assertEquals("/picked", stored.getSubItemStringValue("tuner", "tunerFilePath"));
            assertEquals("other.cfg", stored.getSubItemStringValue("tuner", "tunerFileName"));
            return null;
        });
    }
}
