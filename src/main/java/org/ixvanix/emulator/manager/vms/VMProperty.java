/*
 * Holds one VM's PropertyValue and its READY or RUNNING state. setState records the previous state
 * and tells listeners registered on the class, so each listener hears the changes of every VM.
 */
package org.ixvanix.emulator.manager.vms;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;

/**
 * One VM: its values and whether it runs.
 */
public class VMProperty {

    public enum State {
        READY, RUNNING
    }

    /**
     * Shared by all VMs. The copy-on-write list lets a listener be added while another thread
     * notifies, and each loop sees the list as it was when the loop began.
     */
    private static final List<StateChangeListener<VMProperty>> listeners =
            new CopyOnWriteArrayList<StateChangeListener<VMProperty>>();

    private final PropertyValue propertyValue;
    private State state = State.READY;
    private State preState;

    public VMProperty(PropertyValue propertyValue) {
        this.propertyValue = propertyValue;
    }

    public static void addStateChangeListener(StateChangeListener<VMProperty> listener) {
        listeners.add(listener);
    }

    public PropertyValue getPropertyValue() {
        return propertyValue;
    }

    public State getState() {
        return state;
    }

    public State getPreState() {
        return preState;
    }

    /**
     * Does nothing when the state is unchanged; else keeps the previous state and tells every
     * listener.
     */
    public void setState(State state) {
        // Example: READY to RUNNING sets preState to READY; a second RUNNING call returns here, so
        // listeners hear nothing.
        if (this.state == state) {
            return;
        }
        preState = this.state;
        this.state = state;
        for (StateChangeListener<VMProperty> listener : listeners) {
            listener.stateChanged(this);
        }
    }
}
