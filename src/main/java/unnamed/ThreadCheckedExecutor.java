/*
 * Wraps another executor and behaves according to a variant byte. Variant 0 wraps each task in an
 * ExecutorTask2 that carries the calling thread, passes it to the delegate, and afterwards
 * rethrows any InlineExecutionProhibitedException the wrapper recorded. Any other variant wraps
 * the task in a WrappedRunnable tagged 1 and hands it on without any check.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.InlineExecutionProhibitedException;

public final class ThreadCheckedExecutor implements Executor {
    public final Executor executor;
    public final byte variant;

    public ThreadCheckedExecutor(Executor executor, byte variant) {
        super();
        this.variant = variant;
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable task) {
        byte kind = this.variant;
        Executor delegate = this.executor;
        switch(kind) {
            case 0:
                // Runs through the delegate and rethrows an inline-execution error recorded by the wrapper
                Thread callerThread = Thread.currentThread();
                ExecutorTask2 wrapper = new ExecutorTask2(task, callerThread);
                delegate.execute(wrapper);
                // The error field is read as soon as the delegate's execute returns, so only an
                // error the wrapper stored by that point is seen.
                InlineExecutionProhibitedException error = (InlineExecutionProhibitedException) wrapper.error;
                if(error != null) {
                    throw error;
                }

                // The wrapper's pending field is cleared only when no error was found; on the
                // throwing path it is left set.
                wrapper.pending = null;
                break;
            default:
                delegate.execute(new WrappedRunnable(task, (byte) 1));
        }
    }
}
