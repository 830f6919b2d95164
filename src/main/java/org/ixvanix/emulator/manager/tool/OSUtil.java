package org.ixvanix.emulator.manager.tool;

/**
 * Tells the host's operating system from the os.name system property.
 */
public class OSUtil {

    private static final String OS_NAME = System.getProperty("os.name"); //$NON-NLS-1$

    public static boolean isWin() {
        return OS_NAME.startsWith("Windows"); //$NON-NLS-1$
    }

    public static boolean isLinux() {
        return OS_NAME.startsWith("Linux"); //$NON-NLS-1$
    }
}
