/*
 * Continuation frame that SuspendSource.collect uses to resume after suspension; it stores the
 * result and re-enters collect with itself.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public fvb flow;
    public final SuspendSource outer;

    public CollectContinuation2(final SuspendSource outer, final ResumableContinuation2 resumableContinuation2) {
        super(resumableContinuation2);
        this.outer = outer;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed, so collect can tell a re-entry
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        final SuspendSource outer = this.outer;
        return outer.collect(null, this);
    }
}
