/*
 * Continuation that resumes a suspending call on its owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation4 extends ContinuationImpl {
    public final SuspendingOwner owner;
    public Object result;
    public int resultState;

    public SuspendingContinuation4(SuspendingOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of resultState marks this continuation as resumed, and it then
        // passes itself back into owner.continueWith.
        resultState |= 0x80000000;
        return owner.continueWith(null, this);
    }
}
