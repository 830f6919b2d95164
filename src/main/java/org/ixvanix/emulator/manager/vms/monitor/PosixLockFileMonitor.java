package org.ixvanix.emulator.manager.vms.monitor;

import java.io.IOException;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Monitor class for POSIX platforms.
 */
final class PosixLockFileMonitor extends LockFileMonitor {

    PosixLockFileMonitor() throws IOException {
        super("PosixLockMonitor");
    }

    /**
     * Only ever marks a VM as running; when the check fails, the stored state is left unchanged
     * and false is returned.
     */
    @Override
    protected synchronized boolean examineLock(VMProperty property)
            throws IOException {
        if (!VMRunningChecker.isRunning(property)) {
            return false;
        }

        // If running at the beginning, it is not changed.
        if (property.getState() != VMProperty.State.RUNNING) {
            updateState(property, true);
        }

        return true;
    }

}
