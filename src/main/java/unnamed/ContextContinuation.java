/*
 * Holds continuation state for a suspended ComponentRuntime.ensureInitialized call. On resume it
 * stores the result, sets the sign bit of label, and calls ensureInitialized again with itself.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends azi {
    public Context context;
    public Object result;
    public int label;
    public CoroutineJob job;
    public final ComponentRuntime runtime;

    public ContextContinuation(ComponentRuntime runtime, azi completion) {
        super(completion);
        this.runtime = runtime;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return runtime.ensureInitialized(null, this);
    }
}
