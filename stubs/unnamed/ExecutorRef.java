/*
 * Stand-in for the kotlinx-coroutines internal executor reference a QueuedTask runs on (AppHolder.executor).
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorRef {
    public final Executor executor;

    public ExecutorRef(Executor executor) {
        this.executor = executor;
    }
}
