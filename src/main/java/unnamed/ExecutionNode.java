/*
 * Singly linked node pairing a task with the executor to run it on; next is the only mutable
 * field, and EMPTY_NODE carries a null task and executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY_NODE = new ExecutionNode();
    public ExecutionNode next;
    public final Runnable task;
    public final Executor executor;

    public ExecutionNode() {
        this.task = null;
        this.executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}
