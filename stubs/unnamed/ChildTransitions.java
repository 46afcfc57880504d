/*
 * Stand-in for Compose's createChildTransition as ExportHelper.AnimatedVisibility calls it: a child transition
 * remembered in the composition, whose shown and target states follow the values the parent maps for it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ChildTransitions {
    private ChildTransitions() {
    }

    public static TransitionScope createChildTransition(TransitionScope parent, Object targetState, Object currentState,
            String label, Composer composer, int changed) {
        Object child = composer.rememberedValue();
        if (child == Composer.Companion.getEmpty()) {
            child = new TransitionScope(currentState);
            composer.updateRememberedValue(child);
        }
        TransitionScope transition = (TransitionScope) child;
        transition.currentState.setValue(currentState);
        transition.setTargetState(targetState);
        return transition;
    }
}
