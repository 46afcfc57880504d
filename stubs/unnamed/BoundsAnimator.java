/*
 * Stand-in for the animator BoundsAnimationState starts its bounds animations with (Compose's DeferredAnimation role): animates
 * to destination in the given context, reporting each step to onBounds and the end to onFinish.
 */
package unnamed;

public interface BoundsAnimator {
    BoundsAnimation animate(StateCallback onBounds, FloatRect destination, AnimationContext context, StateCallback onFinish);
}
