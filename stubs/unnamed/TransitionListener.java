/*
 * Stand-in for the listener interface of the transition copy TransitionHost (AnimatorDispatchListener tag 3).
 */
package unnamed;

public interface TransitionListener {
    void onTransitionStart(TransitionHost transition);

    void onTransitionEnd(TransitionHost transition);
}
