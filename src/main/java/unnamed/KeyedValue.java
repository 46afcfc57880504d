/*
 * Node element that holds a Function1. createNode builds a SourceNode with that function, and
 * updateNode swaps it into an existing node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class KeyedValue extends NodeElement2 {
    public final Function1 source;

    public KeyedValue(Function1 source) {
        this.source = source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyedValue)) {
            return false;
        }
        Function1 otherSource = ((KeyedValue) other).source;
        // Equality is by reference (==), so an equal but distinct lambda counts as a change.
        // hashCode stays consistent because identical references hash the same.
        return this.source == otherSource;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final void updateNode(DiffResult node) {
        ((SourceNode) node).source = this.source;
    }

    @Override
    public final DiffResult createNode() {
        SourceNode result = new SourceNode();
        result.source = this.source;
        return result;
    }
}
