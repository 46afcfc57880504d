/*
 * Stand-in for the SharedTransitionScope side a SharedElementGroup (SharedElement copy) reports to, as SharedElementStateHolder reads it:
 * the scope's transition (running while it is not idle) and invalidate, which marks the group's match as changed
 * (readers of `version` recompose).
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class SharedTransitionHandle {
    public final TransitionScope transition;
    public final MutableIntState version = SnapshotIntStateKt.mutableIntStateOf(0);

    public SharedTransitionHandle(TransitionScope transition) {
        this.transition = transition;
    }

    public TransitionScope getTransition() {
        return transition;
    }

    public void invalidate() {
        version.setIntValue(version.getIntValue() + 1);
    }
}
