/*
 * Stand-in for the running bounds animation BoundsAnimationState stores: a state whose value is the current bounds (null
 * while there are none).
 */
package unnamed;

public interface BoundsAnimation extends androidx.compose.runtime.State<FloatRect> {
}
