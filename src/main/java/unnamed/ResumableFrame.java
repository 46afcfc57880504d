/*
 * Suspension frame that stores the value it resumes with, sets the sign bit of label and calls
 * SuspendSteps.resumeWith again with itself, keeping its saved state in label and L$0.
 */
package unnamed;

public final class ResumableFrame extends InterceptedContinuation {
    public Object L$0;
    public int label;
    public Object result;

    @Override // unnamed.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendSteps.resumeWith(null, this);
    }

    public ResumableFrame(Continuation<Object> continuation) {
        super(continuation);
    }
}
