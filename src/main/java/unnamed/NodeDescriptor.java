/*
 * Describes one node by parent, kind and spec. createNode builds a NodeImpl from these values, and
 * populate overwrites an existing NodeImpl with the same three.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

final class NodeDescriptor<S> extends NodeElement2 {

    public final NodeRef parent;
    public final MutableState kind;
    public final NodeSpec spec;

    public NodeDescriptor(NodeRef nodeRef, MutableState marker, NodeSpec nodeSpec) {
        parent = nodeRef;
        kind = marker;
        spec = nodeSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NodeDescriptor) {
            NodeDescriptor other = (NodeDescriptor) obj;
            // Equal when the specs are equal, the parents match, with null allowed, and the kinds are equal.
            boolean isEqual = (other.spec.equals(spec) && DebugLog.equalsNullable(other.parent, parent) && other.kind.equals(kind));
            if (isEqual) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With spec hash 1, a null parent and kind hash 2, the result is (1*31+0)*31+2 = 963.
        int i = ((spec.hashCode() * 31) + (parent != null ? parent.hashCode() : 0)) * 31;
        return kind.hashCode() + i;
    }

    @Override
    /** Copies this element's values into the node. */
    public final void populate(DiffResult node) {
        // The node must be a NodeImpl, otherwise the cast throws.
        NodeImpl impl = (NodeImpl) node;
        impl.parent = parent;
        impl.kind = kind;
        impl.spec = spec;
    }

    @Override
    public final DiffResult createNode() {
        return new NodeImpl(parent, kind, spec);
    }
}
