/*
 * A continuation frame for a suspending call on owner: invokeSuspend stores the resumed result,
 * sets the sign bit of state and re-enters owner.resume with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public final ScopeOwner owner;
    public AppScope scope;
    public int state;

    public SuspendStateMachine(ScopeOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
