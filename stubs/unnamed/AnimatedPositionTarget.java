/*
 * Stand-in for the animated layer whose animation end AnimatorDispatchListener tag 17 handles (an
 * R8-merged copy nothing in the tree constructs): on end the final value is computed and applied,
 * then the animating flag is cleared (the pattern of tags 1, 2 and 18).
 */
package unnamed;

public abstract class AnimatedPositionTarget {
    public boolean animating;

    public abstract float computePosition();

    public abstract void applyPosition(float value);
}
