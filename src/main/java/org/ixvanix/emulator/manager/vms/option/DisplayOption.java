/*
 * Sets the screen options of a launch. The skin path goes into a variable, and the resolution and
 * pixel density become kernel options that hold variable references, resolved only when the
 * arguments are made.
 */
package org.ixvanix.emulator.manager.vms.option;

import java.io.File;

import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * The screen: resolution, pixel density and skin from the VM's values.
 */
public class DisplayOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        PropertyValue value = property.getPropertyValue();
        // The skin folder is the platform's emulator folder, then skins, then the VM's skin name;
        // with skin=tv this ends in /emulator/skins/tv.
        config.addVariableWithSpace(OPTION_KEY.VAR_SKIN_PATH, value.getPlatform().getEmulatorDirPath()
                + File.separator + "skins" + File.separator + value.getAdvancedOptionValue("skin")); //$NON-NLS-1$ //$NON-NLS-2$
        // This adds vm_resolution=${VAR_DISPLAY_RESOLUTION} and stores the value unless the
        // variable is already set, in which case the earlier value is written.
        config.addKernelOption("vm_resolution", value.getAdvancedOptionValue("resolution"), //$NON-NLS-1$ //$NON-NLS-2$
                OPTION_KEY.VAR_DISPLAY_RESOLUTION);
        config.addKernelOption("dpi", value.getAdvancedOptionValue("dpi"), //$NON-NLS-1$ //$NON-NLS-2$
                OPTION_KEY.VAR_DISPLAY_PIXEL_DENSITY);
    }
}
