/*
 * Stand-in for the library's scope coroutine (kotlinx ScopeCoroutine / JobSupport role) as the dead
 * CertificatePins.startUndispatched copy drives it: notifyFailure (makeCompletingOnce of a failed
 * state), tryResume (makeCompletingOnce with the block's result; PENDING is the
 * completing-waiting-children marker), completeSuspend (afterCompletionUndispatched) and unwrap
 * (unboxState). DateFormats.runSuspendBlock, the other copy of the same start, drives it as a continuation
 * under the names completeWithException / prepareResult / finishCall.
 */
package unnamed;

public abstract class UndispatchedScope implements kotlin.coroutines.Continuation {
    public static final Object PENDING = new Object();

    public abstract Object notifyFailure(Object state);

    public abstract Object tryResume(Object state);

    public abstract void completeSuspend();

    public Object completeWithException(Object state) {
        return notifyFailure(state);
    }

    public Object prepareResult(Object state) {
        return tryResume(state);
    }

    public void finishCall() {
        completeSuspend();
    }

    public static Object unwrap(Object state) {
        return state;
    }
}
