/*
 * Tracks a group of AsyncProvider tasks and how many of them remain. The count starts at the array
 * length and is volatile, and the static updater lets concurrent callers change it atomically
 * without a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Holds a group of tasks and the number of them that have not completed yet. */
public final class CompletionCounter {
    public final AsyncProvider[] tasks;
    private volatile int notCompletedCount$volatile;

    /** Atomic updater for {@link #notCompletedCount$volatile}. */
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletionCounter.class, "notCompletedCount$volatile");

    public CompletionCounter(AsyncProvider[] tasks) {
        this.tasks = tasks;
        // An empty array starts the count at 0.
        this.notCompletedCount$volatile = tasks.length;
    }
}
