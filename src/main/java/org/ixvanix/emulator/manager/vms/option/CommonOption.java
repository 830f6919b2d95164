/*
 * Fills in the launch variables that later options refer to: the VM's name, the VMs folder, the
 * image arch and the kernel path. It also adds -kernel as a reference to the kernel variable.
 * Because LaunchConfig.addVariable keeps the first value set, a value that another option stored
 * earlier is not replaced here.
 */
package org.ixvanix.emulator.manager.vms.option;

import java.io.File;

import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * The kernel, and the variables of the VM's name, the VMs path and the image arch.
 */
public class CommonOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        PropertyValue value = property.getPropertyValue();
        config.addVariable(OPTION_KEY.VAR_VM_NAME, value.vmName);
        config.addVariableWithSpace(OPTION_KEY.VAR_VMS_PATH, FilePathResources.getTizenSDKDataVmsPath());
        config.addVariable(OPTION_KEY.VAR_IMAGE_ARCH, value.getAdvancedOptionValue("arch")); //$NON-NLS-1$
        // The kernel path is the platform's emulator folder, then the kernel suffix, then a
        // separator and bzImage.
        config.addVariableWithSpace(OPTION_KEY.VAR_KERNEL, value.getPlatform().getEmulatorDirPath()
                + FilePathResources.getEmulatorKernelSuffix() + File.separator + "bzImage"); //$NON-NLS-1$
        // The argument stays ${VAR_KERNEL} until getArguments resolves it, so it follows any later
        // replacement of that variable.
        config.addQemuOption("-kernel", varForm(OPTION_KEY.VAR_KERNEL)); //$NON-NLS-1$
    }
}
