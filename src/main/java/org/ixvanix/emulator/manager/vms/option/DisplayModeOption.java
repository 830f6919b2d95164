package org.ixvanix.emulator.manager.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * The display back end that the VM names.
 */
public class DisplayModeOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        String mode = property.getPropertyValue().getAdvancedOptionValue("displayMode"); //$NON-NLS-1$
        if (mode != null) {
            config.addQemuOption("-display", mode); //$NON-NLS-1$
        }
    }
}
