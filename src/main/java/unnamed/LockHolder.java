/*
 * Holds a lock that is taken before a job starts and released when it ends (TaskCoroutine kind 0
 * releases it; ResumeContinuation5 and ServiceHolder keep one).
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class LockHolder {
    public final Semaphore lock = new Semaphore(1);
}
