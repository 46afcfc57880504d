/*
 * Holds the paused state of WidgetPreferenceStore.storeFlag: a context, a result, an exception
 * flag and the step label. On resume it records the result and calls storeFlag again with null and
 * false arguments and itself as the continuation.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppSuspendContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public boolean sawException;
    public int label;
    public final WidgetPreferenceStore owner;

    public AppSuspendContinuation(WidgetPreferenceStore owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is the mark Kotlin continuation state machines check to
        // tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeFlag(null, null, false, this);
    }
}
