/*
 * Runs native ad loads one at a time: requests wait in a ring-buffer queue, drainQueue starts the
 * next one, and onLoadResult decides when the current load is over. isLoading, loadCount and
 * lastLoadTime are shared state changed under lock, and a load still running after 30 seconds is
 * treated as finished.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;

public abstract class NativeAdLoadQueue {
    public static final CircularDeque pendingRequests = new CircularDeque();
    public static long lastLoadTime = 0;
    public static boolean isLoading = false;
    public static int loadCount = 0;
    public static final Object lock = new Object();

    /**
     * Has no lock of its own and relies on onLoadResult holding lock when it calls it. For
     * example, a load started at 1000 ms is cleared at 31000 ms or later.
     */
    public static void resetIfExpired() {
        if (isLoading && lastLoadTime != 0 &&
                System.currentTimeMillis() >= lastLoadTime + 30000) {
            isLoading = false;
            loadCount = 0;
            lastLoadTime = 0;
        }
    }

    public static void onLoadResult(boolean success, boolean loadMore) {
        synchronized (lock) {
            // A failure with loadMore counts down one ad. With loadCount 3, two such calls leave 1
            // and the load stays active; a third frees the queue.
            if (success) {
                loadCount = 0;
            } else if (loadMore) {
                loadCount--;
            } else {
                loadCount = 0;
            }
            if (loadCount <= 0) {
                isLoading = false;
            }
            resetIfExpired();
            if (!isLoading) {
                drainQueue();
            }
        }
    }

    public static void drainQueue() {
        synchronized (lock) {
            lastLoadTime = 0;
            boolean started = false;
            while (!started) {
                // take the first pending request, stop when the queue is empty
                CircularDeque queue = pendingRequests;
                int head = queue.head;
                Object[] elements = queue.elements;
                // The index mask assumes the array length is a power of two; an empty slot at head
                // means nothing is queued.
                Object first = elements[head];
                if (first == null) {
                    return;
                }
                elements[head] = null;
                head++;
                queue.head = head & elements.length - 1;
                NativeAdSlot slot = (NativeAdSlot) first;
                try {
                    int count;
                    isLoading = true;
                    loadCount = slot.adListener.adCount;
                    lastLoadTime = System.currentTimeMillis();
                    count = loadCount;
                    NativeAdLoader.load(slot.request, count == 1 ? 1 : count, slot.adListener);
                    started = true;
                } catch (Throwable t) {
                    // the load could not be started: report it and try the next request
                    slot.adListener.onLoadFailed();
                    isLoading = false;
                    loadCount = 0;
                    lastLoadTime = 0;
                }
                // The slot is cleared and returned to the pool whether or not its load started.
                slot.adListener = null;
                slot.request = null;
                NativeAdSlot.POOL.release(slot);
            }
        }
    }
}
