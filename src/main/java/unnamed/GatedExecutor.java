/*
 * Adapts a DispatcherBase to Executor. A runnable goes to the dispatcher only when AppUtils3
 * reports that dispatch is needed for CoroutineDispatchers2.INSTANCE; otherwise it runs at once on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class GatedExecutor implements Executor {
    public final DispatcherBase target;

    public GatedExecutor(DispatcherBase dispatcher) {
        this.target = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        DispatcherBase dispatcher = this.target;
        CoroutineDispatchers2 coroutineDispatchers2 = CoroutineDispatchers2.INSTANCE;
        if (AppUtils3.isDispatchNeeded(dispatcher, coroutineDispatchers2)) {
            AppUtils3.dispatch(dispatcher, coroutineDispatchers2, runnable);
            return;
        }
        runnable.run();
    }

    @Override
    public final String toString() {
        return this.target.toString();
    }
}
