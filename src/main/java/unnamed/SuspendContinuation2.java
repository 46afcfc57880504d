/*
 * Resumes CallbackAdapter.awaitAndInvoke: invokeSuspend stores the result, sets the sign bit of
 * flags and calls awaitAndInvoke again with this continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends azi {
    public int flags;
    public SuspendLambda2 job;
    public final CallbackAdapter owner;
    public Object result;
    public SessionScope flow;

    public SuspendContinuation2(CallbackAdapter owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;
        return this.owner.awaitAndInvoke(null, this);
    }
}
