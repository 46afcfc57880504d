/*
 * Stand-in for the Firebase handle TaggedValue2.get returns: the scheduled callable and its future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class SupplierWrapper {
    public final RetryableCallable task;
    public final ScheduledFuture<?> future;

    public SupplierWrapper(RetryableCallable task, ScheduledFuture<?> future) {
        this.task = task;
        this.future = future;
    }
}
