/*
 * Compose's MutableVector under the name other copied internals (ModifierLocalNode, NodeHitTester,
 * RequestQueue, the ripple and pointer hubs) give it; built as `new HistoryEntry(new X[16])`.
 * All behaviour is ItemList's.
 */
package unnamed;

public final class HistoryEntry extends ItemList {
    public HistoryEntry(Object[] content) {
        super(content);
    }
}
