/*
 * Compose's MutableVector as other copied internals use it (ModifierLocalNode, NodeHitTester,
 * RequestQueue, the ripple and pointer hubs); built as `new ObjectVector(new X[16])`.
 * All behaviour is ItemList's.
 */
package unnamed;

public final class ObjectVector extends ItemList {
    public ObjectVector(Object[] content) {
        super(content);
    }
}
