/*
 * Builds the launch arguments of tv VMs from the option list SOptionFactoryV2 makes for the
 * display, hwSupport, network and tuner items. One test really starts the emulator under sdk.path
 * and reads back the arguments it logged. Another only makes the arguments. A third checks how the
 * tuner table is copied into the VM folder.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.ixvanix.emulator.manager.TestVMs;
import org.ixvanix.emulator.manager.tv.samsung.vms.SVMWorker;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMCreatorException;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SOptionFactoryV2Test {

    /**
     * These are the template items whose options form the launch of a tv VM.
     */
    private static final List<String> TV_ITEMS = List.of("display", "hwSupport", "network", "tuner");
    private static String platform;

    @BeforeAll
    static void useSdkStandIn() {
        // The platform paths in the expected arguments are built from the sdk folder under the
        // working directory.
        System.setProperty("sdk.path", Path.of("stubs/sdk").toAbsolutePath().toString());
        platform = System.getProperty("sdk.path") + "/platforms/tv";
    }

    /**
     * The base lines give every tv VM a platform, arch, screen and tuner settings; the extra lines
     * are added after them.
     */
    private static VMProperty tvVM(String name, String... lines) throws Exception {
        List<String> all = new java.util.ArrayList<>(List.of("profile=tv", "platform=tv", "arch=x86",
                "resolution=1920x1080", "dpi=160", "skin=tv", "tuner.system=DVB-T", "tuner.country=",
                "tuner.tunerFileName=tuner_default.cfg", "tuner.tunerFilePath="));
        all.addAll(List.of(lines));
        return TestVMs.create(name, all.toArray(new String[0]));
    }

    /**
     * The values must appear next to each other and in this order, as an option and its value do
     * on a command line.
     */
    private static void assertHas(List<String> arguments, String... run) {
        assertTrue(Collections.indexOfSubList(arguments, List.of(run)) >= 0,
                List.of(run) + " not in " + arguments);
    }

    @Test
    void launchesBridgedTvVMWithGLAndTouchIntoTheEmulator() throws Exception {
        VMProperty vm = tvVM("bridged", "maxTouchCount=10", "isHWVirtualization=true",
                "isGLAcceleration=true", "netConnectType=Bridge", "guestIp=192.0.2.10",
                "gateway=192.0.2.1", "subnetMask=255.255.255.0", "hostIp=192.0.2.2");
        Path folder = vm.getPropertyValue().getVMDirectory().toPath();
        // launchVM starts the emulator process; the lock file in the VM folder shows that it has
        // started.
        Process emulator = new SVMWorker().launchVM(vm, new SOptionFactoryV2().makeOptionList(TV_ITEMS));
        Path log = folder.resolve("emulator.log");
        // The loop waits at most 150 × 100 ms, so 15 seconds, before destroying the process
        // anyway.
        for (int i = 0; i < 150 && !Files.exists(folder.resolve("emulator.lock")); i++) {
            Thread.sleep(100);
        }
        emulator.destroy();
        assertTrue(emulator.waitFor(20, TimeUnit.SECONDS));
        // The test reads emulator.log as the argument list, one argument per line.
        List<String> arguments = Files.readAllLines(log);

        String images = platform + "/emulator-resources/images";
        String table = folder + File.separator + "tuner_default.cfg";
        // The skin options come first, before any qemu option.
        assertEquals(List.of("resolution=1920x1080", "skin.path=" + platform + "/emulator/skins/tv",
                "vm.path=" + folder), arguments.subList(0, 3));
        // Hardware virtualization adds -enable-kvm, GL acceleration gives vigs the gl backend and
        // adds yagl, and bridge mode uses a tap device.
        assertHas(arguments, "-enable-kvm", "-device", "vigs,backend=gl,wsi=vigs_wsi", "-device",
                "yagl,wsi=vigs_wsi", "-net", "tap,script=/etc/emulator-ifup.sh,downscript=no", "-net");
        // The MAC comes from the hash of the VM name: a hash of 0x12345678 gives
        // 52:54:00:34:56:78.
        assertTrue(arguments.get(arguments.indexOf("tap,script=/etc/emulator-ifup.sh,downscript=no") + 2)
                .matches("nic,model=virtio,macaddr=52:54:00(:[0-9a-f]{2}){3}"));
        // The table path points to the copy inside the VM folder, not to the platform's template.
        assertHas(arguments, "-device", "maru-virtual-tuner,system=DVB-T,table=" + table + ",stillimg="
                + images + ",wsi=vigs_wsi", "-kernel", platform + "/emulator/data/kernel/bzImage.x86",
                "-device", "virtio-maru-touchscreen-pci,max_point=10", "-nodefaults");
        assertHas(arguments, "-device", "maru-external-input-pci,stillimg=" + images + ",wsi=vigs_wsi");
        // Bridge mode writes the VM's own guestIp, gateway and mask into ip=, and hostIp into
        // host_ip.
        assertHas(arguments, "-append", "vm_resolution=1920x1080 dpi=72"
                + " ip=192.0.2.10::192.0.2.1:255.255.255.0::eth0:none host_ip=192.0.2.2 model=4ksero yagl=1");
        // Launching copied the default tuner table into the VM folder.
        assertTrue(Files.exists(Path.of(table)));
    }

    @Test
    void userModeWithoutGLOrTouchPoints() throws Exception {
        // maxTouchCount=0 and NAT mode test the other branch of the touch, network and GL options.
        VMProperty vm = tvVM("user", "maxTouchCount=0", "netConnectType=NAT", "displayMode=maru_shm");
        List<String> arguments = new SVMWorker().makeArguments(vm,
                new SOptionFactoryV2().makeOptionList(TV_ITEMS));

        // Without GL acceleration vigs uses the sw backend, and NAT uses the user-mode network.
        assertHas(arguments, "-device", "vigs,backend=sw", "-net", "nic,model=virtio", "-net", "user");
        assertFalse(arguments.contains("-enable-kvm") || arguments.contains("-nodefaults")
                || arguments.contains("yagl,wsi=vigs_wsi"));
        // With no touch points, a tablet device takes the place of the touchscreen.
        assertHas(arguments, "-device", "virtio-maru-tablet-pci");
        assertHas(arguments, "-display", "maru_shm");
        assertEquals("vm_resolution=1920x1080 dpi=72 ip=10.0.2.15::10.0.2.2:255.255.255.0::eth0:none"
                + " host_ip=10.0.2.2 model=4ksero", arguments.get(arguments.indexOf("-append") + 1));
    }

    /**
     * Checks that the default table is copied only on the first launch and that a named table must
     * exist.
     */
    @Test
    void tunerTableIsCopiedOnceOrMustExist() throws Exception {
        VMProperty vm = tvVM("tables");
        Path copy = vm.getPropertyValue().getVMDirectory().toPath().resolve("tuner_default.cfg");
        STunerOption tuner = new STunerOption();
        tuner.getLaunchArgument(new LaunchConfig(), vm);
        // The first call copies the platform's template into the VM folder, unchanged.
        assertEquals(Files.readString(Path.of(platform, "emulator-resources", STunerOption.TUNER_TEMPLATE_PATH)),
                Files.readString(copy));
        Files.writeString(copy, "edited");
        // A second launch keeps the edited copy instead of copying over it again.
        tuner.getLaunchArgument(new LaunchConfig(), vm);
        assertEquals("edited", Files.readString(copy));

        vm.getPropertyValue().setSubItemStringValue("tuner", "tunerFileName", "custom.cfg");
        // A file name with no matching file stops the launch with VMCreatorException.
        assertThrows(VMCreatorException.class, () -> tuner.getLaunchArgument(new LaunchConfig(), vm));
    }
}
