/*
 * Stand-in for Compose's MutableVector pop as the copied node walks (ActionLambda2 kind 28) call it:
 * the last node pushed on the stack, removed from it, or null when the stack is missing or empty.
 */
package unnamed;

public final class NodeReducer {
    private NodeReducer() {
    }

    public static DiffResult reduce(ItemList stack) {
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        return (DiffResult) stack.removeAt(stack.size - 1);
    }
}
