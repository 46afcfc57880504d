/*
 * Stand-in for the indicator drawable TaggedHolder3 keeps in `secondary` and stops when its value
 * animator ends (AnimatorDispatchListener tag 9): an Animatable drawable.
 */
package unnamed;

public interface IndicatorDrawable extends android.graphics.drawable.Animatable {
}
