/*
 * Stand-in for Compose's DelegatableNode helpers the copied traversals call: add (addLayoutNodeChildren: push
 * the node's child links), remove (pop the last node, null for none), findChain (requireLayoutNode).
 */
package unnamed;

public final class NodeUtils {
    private NodeUtils() {
    }

    public static void add(NodeList stack, DiffResult node) {
        for (DiffResult it = node.child; it != null; it = it.next) {
            stack.add(it);
        }
    }

    public static DiffResult remove(NodeList stack) {
        if (stack == null || stack.count == 0) {
            return null;
        }
        return (DiffResult) stack.removeAt(stack.count - 1);
    }

    /** popNode: the draw pass's pop (the last node, null for none). */
    public static PainterNodeBase popNode(NodeList stack) {
        return stack == null || stack.count == 0 ? null : (PainterNodeBase) stack.removeAt(stack.count - 1);
    }

    /** requireCoordinator(kind) of a draw node: the coordinator the node draws in. */
    public static CoordinatesNode requireCoordinator(Object node, int kind) {
        return Checks.checkNotNull(((PainterNodeBase) node).coordinator, "Node is not attached to a coordinator");
    }

    public static LayoutNodeLinks findChain(Object node) {
        DiffResult self = (DiffResult) node;
        DiffResult coordinatorOwner = self.owner;
        return coordinatorOwner instanceof ChainNodeOwner ? ((ChainNodeOwner) coordinatorOwner).layoutNode : null;
    }

    /** A node that knows its layout node (Compose: node.coordinator.layoutNode). */
    public abstract static class ChainNodeOwner extends DiffResult {
        public LayoutNodeLinks layoutNode;
    }
}
