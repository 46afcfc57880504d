/*
 * Resumes the given CancellableContinuation with Unit on completion, ignoring the cause;
 * handlesCancelling returns false.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class SuspendCancelHandler extends Callback {
    public final CancellableContinuation continuation;

    @Override // unnamed.Callback
    public final boolean handlesCancelling() {
        return false;
    }

    @Override // unnamed.Callback
    public final void onCompletion(Throwable cause) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    public SuspendCancelHandler(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }
}
