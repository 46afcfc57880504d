/*
 * A listener of an animation's progress (0..1), as AuthCallStep's pulse role implements it.
 */
package unnamed;

public interface FloatSpecs {
    void onAnimationProgress(float fraction);
}
