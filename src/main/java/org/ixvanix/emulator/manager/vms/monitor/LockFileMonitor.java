/*
 * Keeps each VM's state in step with the lock file named by VMRunningChecker.LOCK_FILE_NAME in its
 * folder, on a daemon thread. watch registers a folder, maps its key to the VM and examines the
 * lock at once. run blocks on the watch service: a deleted lock sets READY, and a created or
 * modified one goes to the subclass's examineLock. startMonitor picks the Windows or POSIX
 * subclass and starts the thread, and watch may be called afterwards.
 */
package org.ixvanix.emulator.manager.vms.monitor;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ixvanix.emulator.manager.logging.EMLogger;
import org.ixvanix.emulator.manager.tool.OSUtil;
import org.ixvanix.emulator.manager.vms.VMProperty;

/**
 * Watches the folder of each VM it is given: when emulator.lock is created or modified, the lock
 * is examined; when it is deleted, the VM is stopped.
 */
public abstract class LockFileMonitor extends Thread {

    private final WatchService watcher;
    /**
     * Written by watch on the caller's thread and read by run on this thread, hence a concurrent
     * map.
     */
    private final Map<WatchKey, VMProperty> watched = new ConcurrentHashMap<WatchKey, VMProperty>();

    protected LockFileMonitor(String name) throws IOException {
        super(name);
        // A daemon thread, so the monitor does not keep the JVM alive once the window closes.
        setDaemon(true);
        watcher = FileSystems.getDefault().newWatchService();
    }

    /**
     * Starts the monitor for this OS.
     */
    public static LockFileMonitor startMonitor() throws IOException {
        LockFileMonitor monitor = OSUtil.isWin() ? new WindowsLockFileMonitor()
                : new PosixLockFileMonitor();
        monitor.start();
        return monitor;
    }

    /**
     * Watches the VM's folder, and examines the lock file that is there already.
     */
    public void watch(VMProperty property) throws IOException {
        WatchKey key = property.getPropertyValue().getVMDirectory().toPath().register(watcher,
                ENTRY_CREATE, ENTRY_MODIFY, ENTRY_DELETE);
        watched.put(key, property);
        examineLock(property);
    }

    protected abstract boolean examineLock(VMProperty property) throws IOException;

    protected void updateState(VMProperty property, boolean running) {
        property.setState(running ? VMProperty.State.RUNNING : VMProperty.State.READY);
    }

    @Override
    public void run() {
        while (true) {
            WatchKey key;
            try {
                // Blocks until a folder has events; an interrupt ends the thread.
                key = watcher.take();
            } catch (InterruptedException e) {
                return;
            }
            VMProperty property = watched.get(key);
            for (WatchEvent<?> event : key.pollEvents()) {
                // The context is the file name relative to the watched folder, so events for other
                // files in it are skipped.
                if (!VMRunningChecker.LOCK_FILE_NAME.equals(String.valueOf(event.context()))) {
                    continue;
                }
                try {
                    if (event.kind() == ENTRY_DELETE) {
                        // Goes through setState, which tells listeners only if the VM was not
                        // already READY.
                        updateState(property, false);
                    } else {
                        examineLock(property);
                    }
                } catch (IOException e) {
                    EMLogger.getLogger().warning(e.getMessage());
                }
            }
            // Without the reset the key is not signalled again, and this folder's later events
            // would never arrive.
            key.reset();
        }
    }
}
