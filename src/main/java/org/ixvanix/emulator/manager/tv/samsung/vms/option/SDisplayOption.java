/*
 * Extends the common display arguments with skin options for resolution, skin path and VM path,
 * each written as a variable reference. It also fixes the pixel density variable at 72.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import java.io.File;

import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.option.DisplayOption;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;

public class SDisplayOption extends DisplayOption {
    private final int dpi = 72;

    @Override
    public void getLaunchArgument(LaunchConfig config, VMProperty property){
        super.getLaunchArgument(config, property);

        config.addSkinOption("resolution", varForm(OPTION_KEY.VAR_DISPLAY_RESOLUTION));
        config.addSkinOption("skin.path" , varForm(OPTION_KEY.VAR_SKIN_PATH));
        // vm.path joins the VMs directory and VM name variables with the platform separator.
        config.addSkinOption("vm.path" , varForm(OPTION_KEY.VAR_VMS_PATH) + File.separator +
                varForm(OPTION_KEY.VAR_VM_NAME));

        // Removed first so the value of dpi replaces any pixel density already in the config.
        config.removeVariable(OPTION_KEY.VAR_DISPLAY_PIXEL_DENSITY);
        config.addVariable(OPTION_KEY.VAR_DISPLAY_PIXEL_DENSITY, String.valueOf(dpi));
    }
}
