/*
 * Holds resumption data for a StateMachine. invokeSuspend stores the incoming result, sets the
 * sign bit of label while keeping its low bits, and resumes the machine with 0L and this object as
 * its continuation.
 */
package unnamed;

public final class SuspendingCallback2 extends ContinuationImpl2 {
    public final StateMachine continuation;
    public int label;
    public Object result;

    public SuspendingCallback2(StateMachine continuation, ContinuationImpl2 continuation2) {
        super(continuation2);
        this.continuation = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.continuation.resume(0L, this);
    }
}
