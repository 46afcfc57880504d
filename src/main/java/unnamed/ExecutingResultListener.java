package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands the result to the callback on the given executor; a failure to execute
 * is reported to the future.
 */
public final class ExecutingResultListener implements Visitor {
    public final DelegatingHolder2 future;
    public final ResultCallback2 callback;
    public final Executor executor;

    public ExecutingResultListener(
            final DelegatingHolder2 future,
            final ResultCallback2 callback,
            final Executor executor) {
        this.future = future;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void visit(final ErrorContext error) {
        try {
            final Runnable task = new ExecutorTask2((byte) 7, future, callback, error, false);
            executor.execute(task);
        } catch (Exception e) {
            future.setError(new SnippetException(e));
        }

    }
}
