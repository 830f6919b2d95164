/*
 * Picks the pointer device from the maximum touch count. A positive count adds a touchscreen
 * device with that count, passed through a variable, along with -nodefaults. Zero or less adds a
 * tablet device instead.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;
import org.ixvanix.emulator.manager.vms.option.Option;

public class STouchPointOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property) {
        int count = property.getPropertyValue().maxTouchCount;

        if (count > 0) {
            // Example: maxTouchCount 10 sets VAR_MAX_POINT to '10'.
            config.addVariable(OPTION_KEY.VAR_MAX_POINT, String.valueOf(count));
            config.addQemuOption("-device", "virtio-maru-touchscreen-pci,max_point=" +
                varForm(OPTION_KEY.VAR_MAX_POINT));
            config.addQemuOption("-nodefaults");
        } else {
            config.addQemuOption("-device","virtio-maru-tablet-pci");
        }
    }

}
