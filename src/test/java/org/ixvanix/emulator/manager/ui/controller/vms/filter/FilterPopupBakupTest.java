/*
 * Checks that a FilterPopupBakup keeps its saved selection apart from unsaved check box edits:
 * edits followed by save become the filter list, edits followed by cancel are dropped, and clear
 * restores every key.
 */
package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;

import org.ixvanix.emulator.manager.Fx;
import org.junit.jupiter.api.Test;

class FilterPopupBakupTest {

    @Test
    void saveCancelAndClearKeepTheSavedSelection() throws Exception {
        Fx.call(() -> {
            FilterPopupBakup popup = new FilterPopupBakup("Profile");
            Map<String, Boolean> values = new LinkedHashMap<>();
            values.put("tv", true);
            values.put("mobile", true);
            popup.populateMenuItems(values);
            @SuppressWarnings("unchecked")
            List<CheckBox> rows = ((ListView<CheckBox>) popup.getContentNode()).getItems();
            assertEquals("All Selection", rows.get(0).getText());
            assertFalse(rows.get(0).isIndeterminate());

            rows.get(1).setSelected(false);
            assertTrue(popup.save());
            assertTrue(popup.isFiltered());
            assertEquals(List.of("mobile"), popup.getFilterList());

            rows.get(1).setSelected(true);
            rows.get(2).setSelected(false);
            popup.cancel();
            assertEquals(List.of("mobile"), popup.getFilterList());

            assertTrue(popup.clear());
            assertEquals(List.of("tv", "mobile"), popup.getFilterList());
            assertFalse(popup.isFiltered());
            // A second clear on a popup that is no longer filtered returns false, so the result
            // reports whether the selection changed.
            assertFalse(popup.clear());
            return null;
        });
    }
}
