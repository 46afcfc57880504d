/*
 * Continuation frame that SuspendSource.collect uses to resume after suspension; it stores the
 * result and re-enters collect with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class CollectContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Function1 flow;
    public final SuspendSource outer;

    public CollectContinuation2(final SuspendSource outer, final Continuation resumableContinuation2) {
        super(resumableContinuation2);
        this.outer = outer;
    }

    @Override // Continuation
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed, so collect can tell a re-entry
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        final SuspendSource outer = this.outer;
        return outer.collect(null, this);
    }
}
