/*
 * Creates VM folders for tests and returns their properties as read back from disk.
 */
package org.ixvanix.emulator.manager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Makes VM folders under a temporary data path (sdk.data.path), one per test JVM.
 */
public final class TestVMs {

    public static VMProperty create(String vmName, String... lines) throws IOException {
        // The temporary data folder is made once per JVM, so every VM of every test lands under
        // the same VMs path.
        if (System.getProperty("sdk.data.path") == null) {
            System.setProperty("sdk.data.path", Files.createTempDirectory("sdk-data").toString());
        }
        Path folder = Files.createDirectories(Path.of(FilePathResources.getTizenSDKDataVmsPath(), vmName));
        // Each line is written as given, for example "profile=tv" or "tuner.tunerFilePath=", so an
        // empty value is stored as a key with nothing after "=".
        Files.write(folder.resolve("vm.properties"), List.of(lines));
        return new VMProperty(new PropertyValue(vmName));
    }
}
