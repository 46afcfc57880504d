/*
 * Continuation frame for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of label, re-enters through Coroutines.resumeWith and then reports COROUTINE_SUSPENDED to
 * its caller.
 */
package unnamed;

public final class SuspendContinuation8 extends ContinuationImpl2 {
    public Object result;
    public int label;

    public SuspendContinuation8(ResumableContinuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Coroutines.resumeWith(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
