/*
 * Tracks dirty and pending node sets for an owner and schedules invalidation passes on the
 * scheduler's pending task list. The invalidated flag stops repeated calls from queuing more work
 * until it is cleared.
 */
package unnamed;

public final class NodeInvalidator {
    public final NodeOwner owner;
    public final InvalidatableView scheduler;
    public final ListenerSet dirtyNodes;
    public final ListenerSet pendingNodes;
    public boolean invalidated;

    public NodeInvalidator(NodeOwner owner, InvalidatableView scheduler) {
        this.owner = owner;
        this.scheduler = scheduler;
        this.dirtyNodes = SnapshotFactory.create();
        this.pendingNodes = SnapshotFactory.create();
    }

    // Queues the invalidation task at most once until the flag is reset.
    public final void invalidateNodes() {
        if (!this.invalidated) {
            InvalidationRunnable task = new InvalidationRunnable(0, this, NodeInvalidator.class,
                    "invalidateNodes",
                    "invalidateNodes()V",
                    0, (byte)2);
            ItemList pending = this.scheduler.pendingTasks;
            // The contains check relies on task equality, so an equal task that is already queued
            // is not added a second time.
            if (!pending.contains(task)) {
                pending.add(task);
            }

            this.invalidated = true;
        }
    }
}
