/*
 * Describes a TraversablePrefetchStateModifierNode by its prefetchState alone: create builds a new
 * node carrying that state, update moves the state onto an already existing node, and equality and
 * hashing depend on that single field.
 */
package unnamed;

final class TraversablePrefetchStateModifierElement extends NodeElement2 {

    public final PointerState2 prefetchState;

    public TraversablePrefetchStateModifierElement(PointerState2 prefetchState) {
        this.prefetchState = prefetchState;
    }

    @Override
    public final PainterNodeBase create() {
        TraversablePrefetchStateModifierNode node = new TraversablePrefetchStateModifierNode();
        node.prefetchState = prefetchState;
        return node;
    }

    @Override
    public final void update(PainterNodeBase node) {
        TraversablePrefetchStateModifierNode targetNode = (TraversablePrefetchStateModifierNode) node;
        targetNode.prefetchState = prefetchState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TraversablePrefetchStateModifierElement)) {
            return false;
        }
        TraversablePrefetchStateModifierElement that = (TraversablePrefetchStateModifierElement) o;
        // Two elements are equal only when both are this type and DebugLog.areEqual accepts their
        // prefetchState values; no other field takes part.
        if (!DebugLog.areEqual(prefetchState, that.prefetchState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return prefetchState.hashCode();
    }

    @Override
    public final String toString() {
        return "TraversablePrefetchStateModifierElement(prefetchState=" + prefetchState + ')';
    }
}
