package org.ixvanix.emulator.manager.resources;

import java.io.File;

/**
 * Paths of the installed SDK and of its data folder, set by the system properties sdk.path and
 * sdk.data.path.
 */
public class FilePathResources {

    public static String getTizenSDKPath() {
        return System.getProperty("sdk.path"); //$NON-NLS-1$
    }

    public static String getTizenSDKDataVmsPath() {
        return System.getProperty("sdk.data.path") + File.separator + "emulator" //$NON-NLS-1$ //$NON-NLS-2$
                + File.separator + "vms"; //$NON-NLS-1$
    }

    public static String getPlatformResourcesSuffix() {
        return File.separator + "emulator-resources"; //$NON-NLS-1$
    }

    public static String getEmulatorKernelSuffix() {
        return File.separator + "data" + File.separator + "kernel"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
