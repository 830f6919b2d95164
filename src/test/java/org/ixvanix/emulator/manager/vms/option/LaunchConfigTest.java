/*
 * Checks how LaunchConfig resolves variables and options into the final argument list, including
 * nested variables and extending an existing -device option.
 */
package org.ixvanix.emulator.manager.vms.option;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LaunchConfigTest {

    @Test
    void laterOptionReplacesAVariableAnEarlierOneUsed() {
        LaunchConfig config = new LaunchConfig();
        config.addVariable(OPTION_KEY.VAR_KERNEL, "old");
        config.addQemuOption("-kernel", Option.varForm(OPTION_KEY.VAR_KERNEL));
        config.addVariable(OPTION_KEY.VAR_KERNEL, "kept");
        // The argument still resolves to "old": adding a variable that is already set does not
        // replace it, so it is removed before it is set again below.
        assertEquals(List.of("-kernel", "old"), config.getArguments());

        config.removeVariable(OPTION_KEY.VAR_KERNEL);
        // VAR_KERNEL refers to VAR_IMAGE_ARCH, which is defined afterwards and still resolves,
        // giving "bzImage.x86". Kernel options are joined with spaces into one -append argument.
        config.addVariable(OPTION_KEY.VAR_KERNEL, "bzImage." + Option.varForm(OPTION_KEY.VAR_IMAGE_ARCH));
        config.addVariable(OPTION_KEY.VAR_IMAGE_ARCH, "x86");
        config.addKernelOption("host_ip", "127.0.0.1", OPTION_KEY.VAR_HOST_IP);
        config.addKernelOption("model", "4k");
        assertEquals(List.of("-kernel", "bzImage.x86", "-append", "host_ip=127.0.0.1 model=4k"),
                config.getArguments());
    }

    @Test
    void appendQemuOptionsExtendsADeviceAlreadyThere() {
        LaunchConfig config = new LaunchConfig();
        config.addQemuOption("-device virtio-gpu");
        config.addQemuOption("-device", "vigs,backend=gl");
        // Appending to "vigs" extends that existing -device value after a comma; no "yagl" device
        // exists, so a new -device pair is added.
        config.appendQemuOptions("-device", "vigs", "wsi=w");
        config.appendQemuOptions("-device", "yagl", "wsi=w");
        assertEquals(List.of("-device", "virtio-gpu", "-device", "vigs,backend=gl,wsi=w", "-device",
                "yagl,wsi=w"), config.getArguments());
    }
}
