/*
 * Stand-in for the library's scope coroutine (kotlinx ScopeCoroutine / JobSupport role) as the dead
 * CertificatePins.startUndispatched copy drives it: notifyFailure (makeCompletingOnce of a failed
 * state), tryResume (makeCompletingOnce with the block's result; PENDING is the
 * completing-waiting-children marker), completeSuspend (afterCompletionUndispatched) and unwrap
 * (unboxState).
 */
package unnamed;

public abstract class UndispatchedScope {
    public static final Object PENDING = new Object();

    public abstract Object notifyFailure(Object state);

    public abstract Object tryResume(Object state);

    public abstract void completeSuspend();

    public static Object unwrap(Object state) {
        return state;
    }
}
