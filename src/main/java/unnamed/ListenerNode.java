package unnamed;

import java.util.concurrent.Executor;

public final class ListenerNode {
    public static final ListenerNode EMPTY = new ListenerNode(null, null);
    /** The marker of a listener stack that no longer takes listeners (Guava's Listener.TOMBSTONE, ComposeUiHelper's atomic helper). */
    public static final ListenerNode TOMBSTONE = new ListenerNode(null, null);
    /**
     * The runnable that will be executed.
     */
    public final Runnable runnable;
    /**
     * The executor to use to execute the runnable.
     */
    public final Executor executor;
    /**
     * The next node in the linked list.
     */
    public ListenerNode next;

    public ListenerNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
