/*
 * The completed-with-exception state CertificatePins' copy of startUndispatched hands to a
 * continuation (kotlinx's CompletedExceptionally; the same as CoroutineException).
 */
package unnamed;

public class CompletionStateFailed extends CoroutineException {
    public CompletionStateFailed(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
