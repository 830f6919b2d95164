/*
 * Checks whether a VM is running and hands the result to updateState on every examination, then
 * returns that same result to the caller.
 */
package org.ixvanix.emulator.manager.vms.monitor;

import java.io.IOException;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Monitor class for Windows platform.
 */
final class WindowsLockFileMonitor extends LockFileMonitor {

    WindowsLockFileMonitor() throws IOException {
        super("WindowsLockMonitor");
    }

    @Override
    protected synchronized boolean examineLock(VMProperty property)
            throws IOException {
        boolean running = VMRunningChecker.isRunning(property);
        // Called for both outcomes, so a stopped VM is recorded as well as a running one.
        updateState(property, running);

        return running;
    }

}
