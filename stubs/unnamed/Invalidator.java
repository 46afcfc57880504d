/*
 * Stand-in for the copied node-invalidation helper ActionLambda3 kind 25 calls after switching a node off.
 */
package unnamed;

public final class Invalidator {
    private Invalidator() {
    }

    public static void invalidate(SwitchableNode node) {
        node.invalidateNode();
    }
}
