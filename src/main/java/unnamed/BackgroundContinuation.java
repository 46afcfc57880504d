/*
 * Stores the resumed value and re-enters CoroutineHelper.delayForDuration, passing itself as the
 * continuation.
 */
package unnamed;

public final class BackgroundContinuation extends ContinuationImpl2 {
    public FloatValue scope;
    public Object result;
    public int label;
    public SessionState source;

    public BackgroundContinuation(ResumableContinuation2 resumableContinuation2) {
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
