/*
 * Chooses the vigs device backend from the GL acceleration flag. With acceleration it sets the WSI
 * variable and adds vigs with the gl backend plus a yagl device, both referring to that variable.
 * Without acceleration it adds only vigs with the sw backend.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;
import org.ixvanix.emulator.manager.vms.option.GPUSupportOption;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;

public class SGPUSupportOption  extends GPUSupportOption {

    public void getLaunchArgument(LaunchConfig config, VMProperty property)
            throws VMWorkerException {
        if (property.getPropertyValue().isGLAcceleration) {
            // SDefaultOption stores the same WSI_VIGS value under VAR_WSI, so both handlers agree
            // on it.
            config.addVariable(OPTION_KEY.VAR_WSI, SOptionFactoryV2.WSI_VIGS);
            config.appendQemuOptions("-device", "vigs", "backend=gl,wsi=" +
                    varForm(OPTION_KEY.VAR_WSI));
            config.appendQemuOptions("-device", "yagl", "wsi=" +
                    varForm(OPTION_KEY.VAR_WSI));
        } else {
            config.appendQemuOptions("-device", "vigs", "backend=sw");
        }
    }

}
