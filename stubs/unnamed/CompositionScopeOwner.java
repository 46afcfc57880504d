/*
 * Stand-in for Compose's RecomposeScopeOwner (the CompositionImpl side) as NodeState, the copy of
 * RecomposeScopeImpl, reaches it (first-commit name SlotTable, though Compose's SlotTable is
 * GroupTable here). disposed is the owner's pending-invalid-scopes flag that releasing a scope sets,
 * guard the set cleared with it; lookup is invalidate(scope, instance) as an InvalidationResult code
 * (0 = ignored), release the same call under the name MiscUtils' composableLambda copy uses
 * (it knows the owner as StateTable). Nothing in the build creates an owner.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public abstract class CompositionScopeOwner {
    public boolean disposed;
    public final Set<Object> guard = new HashSet<>();

    public abstract int lookup(NodeState scope, Object instance);

    public final int release(NodeState scope, Object instance) {
        return lookup(scope, instance);
    }
}
