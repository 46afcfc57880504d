/*
 * Stand-in for the swipe-animation state of a library copy (AnimatorDispatchListener tag 10,
 * MatrixEvaluator): the phase (0 idle, 2 animating), the running animator, the controller whose
 * offset start resets, and the last evaluated fraction.
 */
package unnamed;

import android.animation.Animator;

public class SwipeState {
    public int phase;
    public Animator runningAnimator;
    public float fraction;
    public Controller controller;

    public interface Controller {
        void setOffset(int offset, boolean animate);
    }
}
