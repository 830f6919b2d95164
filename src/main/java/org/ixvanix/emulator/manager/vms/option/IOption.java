package org.ixvanix.emulator.manager.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;

/**
 * One part of the emulator's command line, added from the VM's values.
 */
public interface IOption {

    void getLaunchArgument(LaunchConfig config, VMProperty property) throws VMWorkerException;
}
