/*
 * A Runnable whose run does nothing. It carries a PendingTask, which supplies its string form, and
 * records an owning thread in AbstractOwnableSynchronizer's exclusive-owner slot through setOwner.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final PendingTask task;

    public OwnedRunnable(PendingTask task) {
        super();
        this.task = task;
    }

    public final void setOwner(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
