/*
 * Stands in for the field updaters of Guava's AbstractFuture.SafeAtomicHelper (private): the waiter's
 * thread and next link, the future's waiter stack, listener stack and value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters {
    public static final AtomicReferenceFieldUpdater<WaiterNode, Thread> WAITER_THREAD =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "thread");
    public static final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> WAITER_NEXT =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next");
    public static final AtomicReferenceFieldUpdater<FutureBase, WaiterNode> WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, WaiterNode.class, "waiters");
    public static final AtomicReferenceFieldUpdater<FutureBase, ListenerNode> LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, ListenerNode.class, "listeners");
    public static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

    private AtomicUpdaters() {
    }
}
