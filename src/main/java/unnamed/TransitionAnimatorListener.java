/*
 * One class serves two roles chosen by mode. A mode-0 instance reacts only to start, a mode-1
 * instance only to end, and any other callback just runs the adapter's empty default. Listeners
 * are notified by index, and notification is skipped when the list is null or
 * transition.suppressed is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * Forwards the animator start (mode 0) and end (mode 1) to the listeners of the transition.
 */
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final TransitionBase transition;

    public TransitionAnimatorListener(TransitionBase transition, byte mode) {
        this.mode = mode;
        this.transition = transition;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                super.onAnimationStart(animation);
                final TransitionBase transition = this.transition;
                final ArrayList arrayList = transition.listeners == null ? null : new ArrayList(transition.listeners);
                if (arrayList != null && !transition.suppressed) {
                    // The size is read once before the loop, so listeners added during
                    // notification are not called on this pass.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((TransitionObserver) arrayList.get(i)).onStart(transition);
                    }
                }
                break;

            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animation);
                final TransitionBase transition = this.transition;
                // End handling on the transition runs before any listener gets onEnd.
                TransitionBase.onAnimatorEnd(transition);
                ArrayList arrayList = transition.listeners == null ? null : new ArrayList(transition.listeners);
                if (arrayList != null && !transition.suppressed) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((TransitionObserver)arrayList.get(i)).onEnd(transition);
                    }
                }
                break;
            default:
                super.onAnimationEnd(animation);
                break;

        }
    }
}
