/*
 * Stand-in for Room's FileLock (androidx.room.concurrent.FileLock keeps its channel private, and
 * the copied open releases it by closing lockChannel itself): lock() opens "<db>.lck" and takes an
 * exclusive lock on it.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileLockHelper {
    public final String lockFilename;
    public FileChannel lockChannel;

    public FileLockHelper(String filename) {
        this.lockFilename = filename + ".lck";
    }

    public void lock() throws IOException {
        if (lockChannel != null) {
            return;
        }
        File parent = new File(lockFilename).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileChannel channel = new FileOutputStream(lockFilename).getChannel();
        try {
            channel.lock();
        } catch (IOException | RuntimeException e) {
            channel.close();
            throw e;
        }
        lockChannel = channel;
    }
}
