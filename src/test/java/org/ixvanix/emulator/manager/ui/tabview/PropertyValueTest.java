/*
 * Checks that a PropertyValue written by save reads back when it is loaded again by VM name, and
 * that state listeners hear only real changes.
 */
package org.ixvanix.emulator.manager.ui.tabview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.ixvanix.emulator.manager.TestVMs;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.junit.jupiter.api.Test;

class PropertyValueTest {

    @Test
    void keepsValuesThroughSaveAndLoad() throws Exception {
        PropertyValue value = TestVMs.create("kept", "profile=tv", "maxTouchCount=2").getPropertyValue();
        // The creation arguments set neither value, so both read as null before the test sets one.
        assertNull(value.getAdvancedOptionValue("hostIp"));
        assertNull(value.getSubItemStringValue("tuner", "system"));

        value.isGLAcceleration = true;
        value.setSubItemStringValue("tuner", "system", "DVB-T");
        value.save();

        // The loaded value includes the count given at creation, and the sub-item set with
        // setSubItemStringValue reads back through getAdvancedSubOptionValue.
        PropertyValue loaded = new PropertyValue("kept");
        assertTrue(loaded.isGLAcceleration);
        assertEquals(2, loaded.maxTouchCount);
        assertEquals("tv", loaded.getProfile());
        assertEquals("DVB-T", loaded.getAdvancedSubOptionValue("tuner", "system"));
    }

    @Test
    void sameStateTellsNobody() throws Exception {
        VMProperty vm = TestVMs.create("quiet", "profile=tv");
        List<VMProperty.State> told = new ArrayList<>();
        VMProperty.addStateChangeListener(p -> told.add(p.getState()));
        // Only RUNNING is recorded, so setting READY on the new VM and setting RUNNING a second
        // time are both not reported.
        vm.setState(VMProperty.State.READY);
        vm.setState(VMProperty.State.RUNNING);
        vm.setState(VMProperty.State.RUNNING);
        assertEquals(List.of(VMProperty.State.RUNNING), told);
    }
}
