/*
 * An animated progress/switch indicator's animator (ClickDispatcher kind 3 starts it on a click).
 * Each indicator implements animate; the other users of this name (the switch and focus listeners)
 * add their members here.
 */
package unnamed;

public abstract class ProgressAnimator {
    public abstract void animate();

    /** The indicator's looping animator (AnimatorDispatchListener tag 7 restarts it on end). */
    public android.animation.Animator animator;

    /** Returns the indicator to its start state before its animator runs again (tag 7). */
    public abstract void reset();
}
