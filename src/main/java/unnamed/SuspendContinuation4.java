/*
 * Holds the state of a suspended StateMachine.execute call across suspension. On resume, it stores
 * the result and re-enters execute with itself.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendContinuation4 extends ContinuationImpl {
    public Function1 function;
    public final StateMachine owner;
    public FlowIterator iterator;
    public Context context;
    public int label;
    public Object result;

    public SuspendContinuation4(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit of label and keeps the lower bits, before execute runs again.
        this.label |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
