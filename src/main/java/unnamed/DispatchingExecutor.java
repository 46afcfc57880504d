/*
 * Adapts a Dispatcher to Executor: a command is handed to the dispatcher when it reports that
 * dispatch is needed, and otherwise runs at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final Dispatcher dispatcher;

    @Override
    public final void execute(Runnable command) {
        Dispatcher target = this.dispatcher;
        EmptyContext context = EmptyContext.INSTANCE;
        // The check uses EmptyContext every time, so execute may run the command before it
        // returns.
        if (UiHelpers4.isDispatchNeededSafely(target, context)) {
            UiHelpers4.dispatchSafely(target, context, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }

    public DispatchingExecutor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
