/*
 * Continuation frame for a suspending AuthRetryStep.run. On resume it stores the result and calls
 * run again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation12 extends ContinuationImpl {

    public final AuthRetryStep step;

    public Object result;

    public int label;

    public SuspendContinuation12(AuthRetryStep authRetryStep, Continuation continuationImpl2) {
        super(continuationImpl2);
        this.step = authRetryStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed. The lower bits still
        // hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.step.run(null, this);
    }
}
