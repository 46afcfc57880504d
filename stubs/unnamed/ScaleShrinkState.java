/*
 * Stand-in for Material's predictive-back scale/shrink helper (the left-out copy
 * unnamed/ScaleShrinkTransition) as its reset animation's end listener uses it
 * (AnimatorDispatchListener tag 13): the animated view and applyScale.
 */
package unnamed;

import android.view.View;

public abstract class ScaleShrinkState {
    public View view;

    public abstract void applyScale(float progress);
}
