/*
 * Adapts a CoroutineDispatcher to Executor: a command is handed to the dispatcher when it reports that
 * dispatch is needed, and otherwise runs at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class DispatchingExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    @Override
    public final void execute(Runnable command) {
        CoroutineDispatcher target = this.dispatcher;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // The check uses EmptyContext every time, so execute may run the command before it
        // returns.
        if (DispatchedContinuationKt.safeIsDispatchNeeded(target, context)) {
            DispatchedContinuationKt.safeDispatch(target, context, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }

    public DispatchingExecutor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
