package org.ixvanix.emulator.manager.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Remote access to the VM's screen over VNC, on the display the VM names.
 */
public class RemoteOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        String display = property.getPropertyValue().getAdvancedOptionValue("vncDisplay"); //$NON-NLS-1$
        if (display != null) {
            config.addQemuOption("-vnc", ":" + display); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
