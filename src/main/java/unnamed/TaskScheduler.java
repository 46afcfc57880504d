/*
 * Serializes ad loads through one static queue guarded by LOCK. drainQueue pops items until one
 * starts. updateRunState lowers or clears the level when a load reports back, then drains again
 * once nothing is running. The running state is isRunning, currentLevel and lastStartedAt, and
 * expireStaleRun clears it 30 seconds after a start.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class TaskScheduler {
    public static boolean isRunning;
    public static long lastStartedAt;
    public static final Queue2 QUEUE = new Queue2();
    public static int currentLevel = 0;
    public static final Object LOCK = new Object();

    public static void drainQueue() {
        boolean shouldStop = false;
        synchronized (LOCK) {
            lastStartedAt = 0L;
            while (!shouldStop) {
                try {
                    // Take the head of the circular queue.
                    Queue2 queue = QUEUE;
                    int head = queue.head;
                    Object[] elements = queue.elements;
                    Object next = elements[head];
                    if (next != null) {
                        elements[head] = null;
                        head++;
                        // The mask wraps the index and needs a power-of-two array length: for
                        // length 8, head 7 becomes 0.
                        queue.head = head & (elements.length - 1);
                    }
                    if (next == null) {
                        // An empty head slot means an empty queue, and this exception exits
                        // through the outer catch.
                        throw new NoSuchElementException();
                    }
                    AdLoadItem item = (AdLoadItem) next;
                    try {
                        isRunning = true;
                        currentLevel = item.request.priority;
                        lastStartedAt = System.currentTimeMillis();
                        int level = currentLevel;
                        NavigationGraphRoute fragmentManager = item.route;
                        Request request = item.request;
                        if (level == 1) {
                            AdHelper.loadNativeAd(fragmentManager, 1, request);
                        } else {
                            AdHelper.loadNativeAd(fragmentManager, level, request);
                        }
                        // Stops after the first load that starts without throwing. A throwing load
                        // fails its request, resets the state and lets the loop take the next
                        // item.
                        shouldStop = true;
                    } catch (Throwable th) {
                        item.request.fail();
                        isRunning = false;
                        currentLevel = 0;
                        lastStartedAt = 0L;
                    }
                    // Return the processed item to the pool.
                    item.request = null;
                    item.route = null;
                    AdLoadItem.POOL.release(item);
                } catch (NoSuchElementException unused) {
                    return;
                }
            }
        }
    }

    // Resets the running state once a run has taken 30 seconds or more.
    public static void expireStaleRun() {
        if (isRunning && lastStartedAt != 0L && System.currentTimeMillis() >= lastStartedAt + 30000L) {
            isRunning = false;
            currentLevel = 0;
            lastStartedAt = 0L;
        }
    }

    public static void updateRunState(boolean isFailure, boolean isSuccess) {
        int newLevel = 0;
        synchronized (LOCK) {
            // A failure, or neither flag, resets the level. A success lowers it by one, so level 2
            // becomes 1 and keeps running, while level 1 becomes 0 and stops.
            if (isFailure) {
                currentLevel = 0;
            } else if (isSuccess) {
                currentLevel--;
                newLevel = currentLevel;
            } else {
                currentLevel = 0;
            }
            if (newLevel <= 0) {
                isRunning = false;
            }
            // Also clears a run marked running for 30 seconds or more, before deciding whether to
            // drain.
            expireStaleRun();
            if (!isRunning) {
                drainQueue();
            }
        }
    }
}
