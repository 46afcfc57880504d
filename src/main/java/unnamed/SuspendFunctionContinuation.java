/*
 * Continuation for SuspendFunction.runSuspend that holds the resumed result and the label that
 * tracks progress.
 */
package unnamed;

public final class SuspendFunctionContinuation extends ContinuationImpl2 {
    public final SuspendFunction owner;
    public Object result;
    public int label;

    public SuspendFunctionContinuation(SuspendFunction owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object value = SuspendFunction.runSuspend(this.owner, this);
        // The suspension marker passes through unchanged, and any other value is wrapped in
        // Result2.
        return value != ecl.COROUTINE_SUSPENDED ? new Result2(value) : value;
    }
}
