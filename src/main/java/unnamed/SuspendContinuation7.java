/*
 * Continuation frame that saves the value it resumes with and sets the sign bit of label. It then
 * calls ProtoWireUtils.resolveResource again, passing itself as the only non-null argument.
 */
package unnamed;

public final class SuspendContinuation7 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ProtoWireUtils.resolveResource(null, null, null, this);
    }

    public SuspendContinuation7(ResumableContinuation2 $completion) {
        super($completion);
    }
}
