/*
 * Stand-in for the Compose modifier node ActionLambda3 kind 25 switches off during a traversal
 * (library-internal): enabled, and the invalidation that makes the change take effect.
 */
package unnamed;

public abstract class SwitchableNode extends DiffResult {
    public boolean enabled = true;

    /** Makes the node's owner pick up the changed state (draw/semantics/pointer input as the node needs). */
    public abstract void invalidateNode();
}
