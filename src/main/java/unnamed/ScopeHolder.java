/*
 * A recompose scope kept in the slot table (Compose's internal RecomposeScopeImpl as the copied
 * TextFormatUtils.updateScopeOwners moves it to a new owner). Other users of this name add their
 * members here.
 */
package unnamed;

public class ScopeHolder {
    public Object owner;

    /** AnimatedVisibilityScope role (ExportHelper.AnimatedVisibility's content scope): the child transition it shows. */
    public TransitionScope transition;

    /** rememberCoroutineScope's holder role (its CompositionScopedCoroutineScopeCanceller): the composition's scope. */
    public kotlinx.coroutines.CoroutineScope coroutineScope;

    public ScopeHolder() {
    }

    public ScopeHolder(TransitionScope transition) {
        this.transition = transition;
    }
}
