/*
 * The transition that the copied androidx.transition listeners (ResultSink / ListDiffer kinds, the
 * end-of-animator listener in AnimatorDispatchListener) drive: androidx.transition.Transition under
 * the names those copies call. Listeners that are real TransitionListeners are added and removed;
 * release() runs the transition's animators (the next step of a sequential set), onDismissed() ends it.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class Callback4 extends Transition {

    public final void register(Object listener) {
        if (listener instanceof Transition.TransitionListener) {
            addListener((Transition.TransitionListener) listener);
        }
    }

    public final void detachListener(Object listener) {
        if (listener instanceof Transition.TransitionListener) {
            removeListener((Transition.TransitionListener) listener);
        }
    }

    public final void release() {
        runAnimators();
    }

    public final void onDismissed() {
        end();
    }
}
