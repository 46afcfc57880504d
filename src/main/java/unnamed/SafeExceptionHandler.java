/*
 * Completion handler for a cancellable continuation that claims every exception and, when it runs,
 * cancels the continuation with a cause worked out from the tracker.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class SafeExceptionHandler extends Callback {
    public final CancellableContinuation continuation;

    public SafeExceptionHandler(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean handlesAllExceptions() {
        return true;
    }

    @Override
    public final void handleException(Throwable th) {
        Tracker tracker = this.tracker;
        // Both branches yield the same value, so tracker2 is simply tracker, possibly null.
        Tracker tracker2 = tracker == null ? null : tracker;
        CancellableContinuation cont = continuation;
        Throwable cause = cont.getCancellationCause(tracker2);
        boolean notReusable = !cont.isReusable();
        // A reusable continuation first offers the cause to its DispatchedContinuation delegate,
        // and cancel runs only when the continuation is not reusable or the delegate refuses to
        // postpone.
        if (notReusable || !((DispatchedContinuation) cont.delegate).postponeCancellation(cause)) {
            cont.cancel(cause);
            // Reusability is checked again after cancel, and only a non-reusable continuation is
            // detached from its parent.
            if(!cont.isReusable()) {
                cont.detachChild();
            }
        }
    }

}
