/*
 * A continuation frame for a suspending call on owner: invokeSuspend stores the resumed result,
 * sets the sign bit of state and re-enters owner.resume with this frame.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl2 {
    public Object result;
    public final ScopeOwner owner;
    public AppScope scope;
    public int state;

    public SuspendStateMachine(ScopeOwner owner, ContinuationImpl2 completion) {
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
