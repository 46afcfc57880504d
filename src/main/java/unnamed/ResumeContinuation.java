/*
 * Resumes a Machine's suspended call. invokeSuspend stores the incoming result, sets the top bit
 * of label while keeping its lower bits, and then calls back into owner.invoke with this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public boolean resumed;
    public final Machine owner;
    public Object result;
    public MachineState savedState;

    public ResumeContinuation(final Machine owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        label |= 0x80000000;
        return owner.invoke(false, this);
    }
}
