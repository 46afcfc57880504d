/*
 * Stands in for Guava's AbstractFuture.Waiter (private): one thread blocked in get(), linked to the
 * next waiter; TOMBSTONE marks a stack that no longer takes waiters.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode TOMBSTONE = new WaiterNode(false);

    public volatile Thread thread;
    public volatile WaiterNode next;

    WaiterNode(boolean unused) {
    }

    public WaiterNode() {
        thread = Thread.currentThread();
    }
}
