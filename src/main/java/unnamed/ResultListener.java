/*
 * Listener of a billing query (BillingHelper.queryInventory): gets the result and the entries
 * (purchases) the query found. The default does nothing, so implementers handle only what they need.
 */
package unnamed;

import java.util.List;

public interface ResultListener {
    default void onDataUpdate(Object result, List entries) {
    }

    // The roles MultiTypeHolder (an R8-merged class) also plays; nothing by default.

    /** appcompat SupportActionModeWrapper.CallbackWrapper's onCreateActionMode over a framework mode. */
    default boolean onCreateActionMode(ActionModeHandle actionMode, ChangeEvent menu) {
        return false;
    }

    default boolean onPrepareActionMode(ActionModeHandle actionMode, android.view.Menu menu) {
        return false;
    }

    default boolean onActionItemClicked(ActionModeHandle actionMode, android.view.MenuItem item) {
        return false;
    }

    default void onDestroyActionMode2(ActionModeHandle actionMode) {
    }

    /** Compose VectorizedAnimationSpec roles over AnimationVector (AnimationFloatVector): no animation by default. */
    default AnimationFloatVector interpolate(AnimationFloatVector from, AnimationFloatVector to, AnimationFloatVector fraction) {
        return to;
    }

    default long computeDuration(AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
        return 0L;
    }

    default AnimationFloatVector interpolateValue(long playTimeNanos, AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
        return targetValue;
    }

    default AnimationFloatVector evaluate(long playTimeNanos, AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
        return initialVelocity;
    }
}
