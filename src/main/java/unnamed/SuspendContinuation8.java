/*
 * Continuation frame for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of label, re-enters through Coroutines.resumeWith and reports that call's result to its
 * caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation8 extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendContinuation8(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Coroutines.resumeWith(this);
    }
}
