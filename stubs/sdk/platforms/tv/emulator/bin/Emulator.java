// Stand-in for the SDK's emulator: it runs no VM. In its working folder (the VM's folder) it writes
// its arguments to emulator.log, one a line, then creates and locks emulator.lock and writes its
// process id into it, holds the lock until it is stopped (SIGTERM), then deletes the file.

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class Emulator {

    public static void main(String[] args) throws Exception {
        Files.write(Path.of("emulator.log"), List.of(args));
        Path lockFile = Path.of("emulator.lock");
        FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        FileLock lock = channel.lock();
        // written once the lock is held, so a watcher's modify event finds it held
        channel.write(ByteBuffer.wrap(String.valueOf(ProcessHandle.current().pid()).getBytes()));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                lock.release();
                channel.close();
                Files.delete(lockFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));
        Thread.sleep(Long.MAX_VALUE);
    }
}
