/*
 * Continuation for ResumableTask.run. It stores the resumed value and a flagged label, then
 * re-enters run with itself so run can continue from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation3 extends ContinuationImpl {
    public SuspendState state;
    public int label;
    public Object result;
    public final ResumableTask owner;

    public ResumeContinuation3(ResumableTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
