/*
 * Continuation frame that stores the resumed result, flags its label and hands itself back to the
 * owner's resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation6 extends ContinuationImpl {
    public ContinuationState continuationState;
    public int label;
    public final ContinuationOwner owner;
    public Object result;

    public ResumeContinuation6(ContinuationOwner continuationOwner, Continuation continuationImpl2) {
        super(continuationImpl2);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower 31 bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
