/*
 * Compose's MutableVector under the name other copied internals (ModifierLocalNode, NodeHitTester,
 * RequestQueue, the ripple and pointer hubs) give it; built as `new ObjectVector(new X[16])`.
 * All behaviour is ItemList's.
 */
package unnamed;

public final class ObjectVector extends ItemList {
    public ObjectVector(Object[] content) {
        super(content);
    }
}
