/*
 * Continuation for SuspendFunction3.runSuspend: on resumption it stores the outcome, sets the sign
 * bit of label and re-enters runSuspend with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl2 {
    public final SuspendFunction3 owner;
    public SuspendLambdaBase parent;
    public InputMode context;
    public Object result;
    public int label;

    public SuspendContinuation3(SuspendFunction3 owner, ContinuationImpl2 parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, null, this);
    }
}
