/*
 * Tests the lock-file watch. While emulator.lock in a VM folder is held, the watched VM is
 * RUNNING. Once the lock is released and the file deleted, it returns to READY, and listeners hear
 * each change once. A second test shows the two platform monitors handle an unheld lock file
 * differently.
 */
package org.ixvanix.emulator.manager.vms.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ixvanix.emulator.manager.TestVMs;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.VMProperty.State;
import org.junit.jupiter.api.Test;

class LockFileMonitorTest {

    /**
     * Polls up to 100 times at 100 ms (about 10 seconds), since the monitor changes state on its
     * own; the final assertion shows the state reached if it never matched.
     */
    private static void awaitState(VMProperty vm, State state) throws InterruptedException {
        for (int i = 0; i < 100 && vm.getState() != state; i++) {
            Thread.sleep(100);
        }
        assertEquals(state, vm.getState());
    }

    @Test
    void heldLockMarksRunningAndDeletionReady() throws Exception {
        VMProperty vm = TestVMs.create("watched", "profile=mobile");
        // The listener is registered statically and may be called off the test thread, so it keeps
        // only this VM's changes and writes them to a thread-safe list.
        List<String> told = new CopyOnWriteArrayList<>();
        VMProperty.addStateChangeListener(p -> {
            if (p == vm) {
                told.add(p.getPreState() + ">" + p.getState());
            }
        });
        LockFileMonitor.startMonitor().watch(vm);

        // locked under another name first, so the monitor never sees the file unlocked
        Path folder = vm.getPropertyValue().getVMDirectory().toPath();
        Path lockFile = folder.resolve(VMRunningChecker.LOCK_FILE_NAME);
        FileChannel channel = FileChannel.open(folder.resolve("new.lock"), StandardOpenOption.CREATE,
                StandardOpenOption.WRITE);
        FileLock lock = channel.lock();
        channel.write(ByteBuffer.wrap("1".getBytes()));
        Files.move(folder.resolve("new.lock"), lockFile);
        awaitState(vm, State.RUNNING);

        lock.release();
        channel.close();
        Files.delete(lockFile);
        awaitState(vm, State.READY);
        assertEquals(List.of("READY>RUNNING", "RUNNING>READY"), told);
    }

    @Test
    void unheldLockFile() throws Exception {
        VMProperty vm = TestVMs.create("stale", "profile=mobile");
        Files.writeString(vm.getPropertyValue().getVMDirectory().toPath().resolve("emulator.lock"), "1");
        vm.setState(State.RUNNING);

        // Both monitors return false for an unheld file, but only the Windows monitor moves the
        // RUNNING VM back to READY.
        assertFalse(new PosixLockFileMonitor().examineLock(vm));
        assertEquals(State.RUNNING, vm.getState());
        assertFalse(new WindowsLockFileMonitor().examineLock(vm));
        assertEquals(State.READY, vm.getState());
    }
}
