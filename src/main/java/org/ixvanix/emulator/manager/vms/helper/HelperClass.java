package org.ixvanix.emulator.manager.vms.helper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class HelperClass {

    /**
     * Copies a file, creating the missing parent folders of the copy.
     */
    public static void FileCopy(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath());
    }
}
