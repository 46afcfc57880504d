/*
 * A recompose scope kept in the slot table (Compose's internal RecomposeScopeImpl as the copied
 * TextFormatUtils.updateScopeOwners moves it to a new owner). Other users of this name add their
 * members here.
 */
package unnamed;

public class ScopeHolder {
    public Object owner;
}
