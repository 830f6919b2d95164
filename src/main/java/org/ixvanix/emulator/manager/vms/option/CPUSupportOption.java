package org.ixvanix.emulator.manager.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Hardware virtualization, when the VM has it on.
 */
public class CPUSupportOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        if (property.getPropertyValue().isHWVirtualization) {
            config.addQemuOption("-enable-kvm"); //$NON-NLS-1$
        }
    }
}
