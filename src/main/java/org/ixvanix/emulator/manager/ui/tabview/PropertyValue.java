package org.ixvanix.emulator.manager.ui.tabview;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.ixvanix.emulator.manager.resources.FilePathResources;

/**
 * The values of one VM, kept in vm.properties in the VM's folder: plain keys for the fields and
 * the advanced options, "item.key" for the values of an item's sub-items. A missing value reads as
 * null.
 */
public class PropertyValue {

    private static final String FILE_NAME = "vm.properties"; //$NON-NLS-1$

    public String vmName;
    public int maxTouchCount;
    public boolean isHWVirtualization;
    public boolean isGLAcceleration;

    private final Properties values = new Properties();

    /**
     * Loads the values of the VM in the folder of that name under the data VMs path.
     */
    public PropertyValue(String vmName) throws IOException {
        this.vmName = vmName;
        try (Reader reader = Files.newBufferedReader(getFile())) {
            values.load(reader);
        }
        maxTouchCount = Integer.parseInt(values.getProperty("maxTouchCount", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        isHWVirtualization = Boolean.parseBoolean(values.getProperty("isHWVirtualization")); //$NON-NLS-1$
        isGLAcceleration = Boolean.parseBoolean(values.getProperty("isGLAcceleration")); //$NON-NLS-1$
    }

    public void save() throws IOException {
        values.setProperty("maxTouchCount", String.valueOf(maxTouchCount)); //$NON-NLS-1$
        values.setProperty("isHWVirtualization", String.valueOf(isHWVirtualization)); //$NON-NLS-1$
        values.setProperty("isGLAcceleration", String.valueOf(isGLAcceleration)); //$NON-NLS-1$
        try (Writer writer = Files.newBufferedWriter(getFile())) {
            values.store(writer, null);
        }
    }

    public File getVMDirectory() {
        return new File(FilePathResources.getTizenSDKDataVmsPath(), vmName);
    }

    private Path getFile() {
        return new File(getVMDirectory(), FILE_NAME).toPath();
    }

    public String getProfile() {
        return values.getProperty("profile"); //$NON-NLS-1$
    }

    public Platform getPlatform() {
        return new Platform(values.getProperty("platform")); //$NON-NLS-1$
    }

    public String getAdvancedOptionValue(String name) {
        return values.getProperty(name);
    }

    public String getSubItemStringValue(String item, String key) {
        return values.getProperty(item + "." + key); //$NON-NLS-1$
    }

    public String getAdvancedSubOptionValue(String item, String key) {
        return getSubItemStringValue(item, key);
    }

    public void setSubItemStringValue(String item, String key, String value) {
        values.setProperty(item + "." + key, value); //$NON-NLS-1$
    }

    /**
     * The installed platform a VM runs on: SDK/platforms/name.
     */
    public static class Platform {

        private final String name;

        Platform(String name) {
            this.name = name;
        }

        public String getPlatformPath() {
            return FilePathResources.getTizenSDKPath() + File.separator + "platforms" //$NON-NLS-1$
                    + File.separator + name;
        }

        public String getEmulatorDirPath() {
            return getPlatformPath() + File.separator + "emulator"; //$NON-NLS-1$
        }
    }
}
