/*
 * Continuation object for AsyncUtils.runWithRetry, with fields for a fragment, mode, count and
 * frame data beside the result and label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FrameContinuation extends ContinuationImpl {
    public FragmentLike buffer;
    public byte mode;
    public short count;
    public FrameData data;
    public int label;
    public Object result;

    public FrameContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Re-enters runWithRetry with zero and null arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return AsyncUtils.runWithRetry(0L, 0L, null, null, this);
    }
}
