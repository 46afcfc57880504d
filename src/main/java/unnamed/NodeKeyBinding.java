/*
 * Creates and updates a BoundNode that holds one NodeCallback. newNode builds a fresh node around
 * the callback. bind moves the callback onto an existing node and, if that node is attached, also
 * passes it to the layout that NodeLookup.find returns for argument 2. Equality and hashing both
 * follow the callback.
 */
package unnamed;

final class NodeKeyBinding extends NodeElement2 {
    public final NodeCallback key;

    public NodeKeyBinding(NodeCallback callback) {
        this.key = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeKeyBinding)) {
            return false;
        }
        // Compares by identity, not by equals, so two bindings match only when they share the very
        // same callback object.
        return this.key == ((NodeKeyBinding) obj).key;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final void bind(NodeBase node) {
        BoundNode boundNode = (BoundNode) node;
        NodeCallback function1 = this.key;
        boundNode.function = function1;
        // A detached node only stores the callback. An attached node also hands it to its layout,
        // and that step is skipped when the lookup yields no layout.
        if (boundNode.state.isAttached) {
            NodeLayout layoutNode = NodeLookup.find(boundNode, 2).layout;
            if (layoutNode != null) {
                layoutNode.attach(function1, true);
            }
        }
    }

    @Override
    public final NodeBase newNode() {
        return new BoundNode(this.key);
    }
}
