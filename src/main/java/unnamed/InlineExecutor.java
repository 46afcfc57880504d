/*
 * Executes commands in one of two ways, chosen by mode, with delegate holding either a per-thread
 * depth ThreadLocal (mode 0) or an Executor (any other mode). The shown constructor always sets
 * mode 1, the forwarding path. That path wraps the command in a NoteTask that carries the calling
 * thread, hands it to the delegate, rethrows any exception the wrapper stored, and then clears the
 * wrapper's thread reference. Mode 0 counts the nesting depth per thread, and decrementDepth
 * undoes that count after every run.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.InlineExecutionProhibitedException;

/**
 * Executor that either runs tasks inline up to a nesting depth of {@code 15}, or forwards
 * them to a delegate executor and rethrows an {@link InlineExecutionProhibitedException}
 * recorded by the wrapped task.
 */
public final class InlineExecutor implements Executor {
    public Object delegate;
    public final int mode;

    public InlineExecutor(Executor delegate) {
        this.mode = 1;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ThreadLocal depthHolder = (ThreadLocal) this.delegate;
                Integer currentDepth = (Integer) depthHolder.get();
                if (currentDepth == null) {
                    currentDepth = Integer.valueOf(0);
                }
                int depth = currentDepth.intValue() + 1;
                // The depth is stored before the command runs, so nested execute calls made from
                // inside it see the higher count. For example, the outermost call goes from 0 to 1
                // and runs inline, while the 16th nested call reaches 16 and is handed to the
                // shared executor.
                depthHolder.set(depth);
                try {
                    // Inline execution stops past depth 15 to avoid deep recursion,
                    // hand off to the shared executor instead.
                    if (depth <= 15) {
                        command.run();
                    } else {
                        AppExecutors.INSTANCE.executor.execute(command);
                    }
                    return;
                } finally {
                    // Running the decrement in finally restores the depth even when the command
                    // throws, so later calls on this thread are not pushed off the inline path.
                    decrementDepth();
                }
            default:
                Thread callbackThread = Thread.currentThread();
                NoteTask wrapper = new NoteTask(command, callbackThread);
                ((Executor) this.delegate).execute(wrapper);
                // The check runs after the delegate's execute has returned, so only an exception
                // the wrapper recorded by then is rethrown to the caller.
                InlineExecutionProhibitedException thrown = (InlineExecutionProhibitedException) wrapper.exception;
                if (thrown != null) {
                    throw thrown;
                }
                wrapper.callerThread = null;
                return;
        }
    }

    public void decrementDepth() {
        ThreadLocal depthHolder = (ThreadLocal) this.delegate;
        Integer current = (Integer) depthHolder.get();
        if (current == null) {
            current = Integer.valueOf(0);
        }
        int next = current.intValue() - 1;
        // At zero the entry is removed instead of storing 0, and a null read is treated as 0 both
        // here and in execute.
        if (next == 0) {
            depthHolder.remove();
        } else {
            depthHolder.set(next);
        }
    }
}
