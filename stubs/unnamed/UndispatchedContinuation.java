/*
 * Stand-in for the library's continuation that runs a plain suspend lambda undispatched in an
 * unconfined context (kotlin createCoroutineUnintercepted / RestrictedContinuationImpl role), as the
 * dead DateFormats.runSuspendBlock copy builds it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UndispatchedContinuation extends ContinuationImpl {
    public UndispatchedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return result;
    }
}
