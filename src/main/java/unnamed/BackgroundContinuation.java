/*
 * Stores the resumed value and re-enters CoroutineHelper.delayForDuration, passing itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackgroundContinuation extends ContinuationImpl {
    public FloatValue scope;
    public Object result;
    public int label;
    public SessionState source;

    public BackgroundContinuation(Continuation resumableContinuation2) {
        super(resumableContinuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering with a zero duration.
        this.label |= Integer.MIN_VALUE;
        return CoroutineHelper.delayForDuration(null, 0L, this);
    }
}
