package org.ixvanix.emulator.manager.vms;

/**
 * Told of each change of a VM's state; the VM holds the new and the previous state.
 */
public interface StateChangeListener<T> {

    void stateChanged(T property);
}
