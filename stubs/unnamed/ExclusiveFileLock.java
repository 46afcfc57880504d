/*
 * Stand-in for Room's ExclusiveLock as the copied RoomConnectionManager.DriverWrapper.open reads
 * it (its fields are private): a per-path thread lock, and a file lock (a ".lck" file beside the
 * database) when fileLock is requested, so other processes wait during the first configuration.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ExclusiveFileLock {
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final FileLockHelper fileLock;

    public ExclusiveFileLock(String filename, boolean useFileLock) {
        synchronized (THREAD_LOCKS) {
            ReentrantLock lock = THREAD_LOCKS.get(filename);
            if (lock == null) {
                lock = new ReentrantLock();
                THREAD_LOCKS.put(filename, lock);
            }
            this.threadLock = lock;
        }
        this.fileLock = useFileLock ? new FileLockHelper(filename) : null;
    }
}
