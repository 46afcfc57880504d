/*
 * Continuation for a suspend call on DailySummaryGenerator. invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls the delegate's method again with this object as the
 * continuation.
 */
package unnamed;

public final class ResumeContinuation7 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final DailySummaryGenerator delegate;

    public ResumeContinuation7(DailySummaryGenerator delegate, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return delegate.isGeminiNanoV4(null, this);
    }
}
