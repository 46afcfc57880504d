/*
 * Stand-in for Compose's LayoutNode / Owner pair as the copied node code reaches it: host is the
 * layout node's modifier node chain (ActionLambda2 kind 28 walks it for semantics), isAlive() whether
 * the owner still holds the composition (NodeState). Other users of this name add their members here.
 */
package unnamed;

public abstract class NodeOwner {
    public DiffHost host;
    /** The layout node's layout direction and its owner (the AndroidComposeView), read by the copied draw pass. */
    public androidx.compose.ui.unit.LayoutDirection layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr;
    public InvalidatableView owner;

    public InvalidatableView requireOwner() {
        return Checks.checkNotNull(owner, "LayoutNode should be attached to an owner");
    }

    public abstract boolean isAlive();
}
