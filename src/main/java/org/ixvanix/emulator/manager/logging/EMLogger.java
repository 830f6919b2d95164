package org.ixvanix.emulator.manager.logging;

import java.util.logging.Logger;

/**
 * The logger of the emulator manager.
 */
public class EMLogger {

    private static final Logger LOGGER = Logger.getLogger("emulator-manager"); //$NON-NLS-1$

    public static Logger getLogger() {
        return LOGGER;
    }
}
