/*
 * Stand-in for a library-private Modifier.Node with a pending callback (IndexedFunction kind 28): the callback
 * is finished when the timeout fires while the node is still attached.
 */
package unnamed;

public abstract class TimeoutNode {
    /** What finishes when the timeout fires. */
    public interface Callback {
        void finish();
    }

    public Callback callback;

    public abstract boolean isActive();
}
