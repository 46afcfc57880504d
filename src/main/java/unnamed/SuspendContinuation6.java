/*
 * Continuation object that resumes UsageViewModel.refresh after a suspension and carries its
 * result back in.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final UsageViewModel owner;

    public SuspendContinuation6(UsageViewModel usageViewModel, ContinuationImpl2 completion) {
        super(completion);
        this.owner = usageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of label, then re-enters refresh, passing this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
