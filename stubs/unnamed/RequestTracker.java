/*
 * Stand-in for the UMP SDK's internal request tracker as AdLoaderUtils.requestForm calls it: the
 * times (ms) of the form requests made. The UMP SDK is not served (stubs/com/google/android/ump).
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class RequestTracker {
    public final AtomicReference<Queue<Long>> requestTimes = new AtomicReference<>(new ConcurrentLinkedQueue<>());
}
