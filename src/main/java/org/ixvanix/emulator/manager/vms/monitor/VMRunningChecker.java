package org.ixvanix.emulator.manager.vms.monitor;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.StandardOpenOption;

import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * A VM runs while its emulator holds the lock on emulator.lock in the VM's folder.
 */
public class VMRunningChecker {

    public static final String LOCK_FILE_NAME = "emulator.lock"; //$NON-NLS-1$

    public static boolean isRunning(VMProperty property) throws IOException {
        File lockFile = new File(property.getPropertyValue().getVMDirectory(), LOCK_FILE_NAME);
        if (!lockFile.exists()) {
            return false;
        }
        try (FileChannel channel = FileChannel.open(lockFile.toPath(), StandardOpenOption.WRITE)) {
            FileLock lock = channel.tryLock();
            if (lock == null) {
                return true;
            }
            lock.release();
            return false;
        } catch (OverlappingFileLockException e) {
            // held by another channel of this JVM
            return true;
        }
    }
}
