/*
 * Node element that creates a MutableNode whose onFocusEvent is the stored fvb callback, and on
 * update gives an existing node that same callback.
 */
package unnamed;

final class FocusCallbackElement extends NodeElement2 {

    public final fvb value;

    public FocusCallbackElement(fvb function1) {
        value = function1;
    }

    @Override
    public final DiffResult createNode() {
        MutableNode mutableNode = new MutableNode();
        mutableNode.onFocusEvent = value;
        return mutableNode;
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof FocusCallbackElement))
            return false;
        // Equality means the very same callback object, so two elements wrapping one instance
        // compare equal.
        return (value == ((FocusCallbackElement) paramObject).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final void updateNode(DiffResult node) {
        ((MutableNode) node).onFocusEvent = value;
    }
}
