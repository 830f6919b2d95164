/*
 * Adds the base launch arguments for the emulated machine: a fixed set of virtual devices and
 * machine flags, and the still-image and WSI variables together with the external-input device
 * that refers to them. It also adds kernel options that depend on hardware virtualization and the
 * host OS, and a kernel image path. Device arguments refer to config variables through varForm
 * instead of literal values, and those variables are added to the config in the same call.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import java.io.File;

import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.tool.OSUtil;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;
import org.ixvanix.emulator.manager.vms.option.Option;

public class SDefaultOption extends Option {

    public void getLaunchArgument(LaunchConfig config, VMProperty property)
            throws VMWorkerException {
        config.addKernelOption("model", "4ksero");
        config.addQemuOption("-device virtio-maru-esm-pci");
        config.addQemuOption("-device virtio-maru-hwkey-pci");
        config.addQemuOption("-device virtio-maru-evdi-pci");
        config.addQemuOption("-device virtio-maru-motor-pci");
        config.addQemuOption("-device virtio-maru-keyboard-pci");

        config.addQemuOption("-rtc base=utc");
        config.addQemuOption("-M maru-x86-machine");

        config.addQemuOption("-soundhw all");
        config.addQemuOption("-usb");
        config.addQemuOption("-vga none");

        config.addVariableWithSpace(OPTION_KEY.VAR_STILL_IMAGE_PATH,
                SOptionFactoryV2.getStillImgPath(property));
        config.addVariable(OPTION_KEY.VAR_WSI, SOptionFactoryV2.WSI_VIGS);
        config.addQemuOption("-device",
                "maru-external-input-pci,stillimg=" + varForm(OPTION_KEY.VAR_STILL_IMAGE_PATH) +
                ",wsi=" + varForm(OPTION_KEY.VAR_WSI));

        // yagl=1 is added whenever hardware virtualization is on. force_pat is added as well only
        // on non-Linux hosts.
        if (property.getPropertyValue().isHWVirtualization) {
            config.addKernelOption("yagl=1"); //$NON-NLS-1$
        }

        if (!OSUtil.isLinux() && property.getPropertyValue().isHWVirtualization) {
            config.addKernelOption("force_pat");
        }

        // Any kernel variable already present is removed first, so the path set below replaces it.
        if(config.existVariable(OPTION_KEY.VAR_KERNEL)) {
            config.removeVariable(OPTION_KEY.VAR_KERNEL.toString());
        }

        final String emulatorPath = property.getPropertyValue().getPlatform().getEmulatorDirPath();
        // The file name keeps the architecture as a reference to VAR_IMAGE_ARCH, so the bzImage
        // suffix comes from that variable's value and is not fixed here.
        config.addVariableWithSpace(OPTION_KEY.VAR_KERNEL, emulatorPath +
                FilePathResources.getEmulatorKernelSuffix() + File.separator + "bzImage." + varForm(OPTION_KEY.VAR_IMAGE_ARCH));
    }

}
