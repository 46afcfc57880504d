/*
 * Bridges an Animator's end to a coroutine continuation: when the animation ends, the listener
 * detaches itself and, if the continuation is still active, either resumes it with Unit or cancels
 * it when onAnimationCancel ran first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableAnimatorListener extends AnimatorListenerAdapter {
    public final CancellableContinuationImpl continuation;
    /**
     * Stays true until onAnimationCancel sets it false; onAnimationEnd resumes on true and cancels
     * on false.
     */
    public boolean cancelled = true;

    public CancellableAnimatorListener(CancellableContinuationImpl cancellableContinuation) {
        continuation = cancellableContinuation;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.removeListener(this);
        // A continuation already resumed or cancelled elsewhere is left untouched.
        if (continuation.isActive()) {
            if (cancelled) {
                continuation.resumeWith(Unit.INSTANCE);
            } else {
                continuation.cancel(null);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = false;
    }
}
