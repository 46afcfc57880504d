/*
 * Keeps one resumable call's state: each resume stores the incoming result, sets the sign bit of
 * label and passes this frame back to FileJobTracker.process.
 */
package unnamed;

public final class ResumableCall extends InterceptedContinuation {
    public Object result;
    public hzi scope;
    public int label;
    public ipd context;

    public ResumableCall(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileJobTracker.process(null, this);
    }
}
