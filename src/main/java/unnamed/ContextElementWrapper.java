/*
 * Single context element carrying a ServiceRef and identified by the shared static Key, so every
 * instance answers to the same key. fold calls the operation once with the initial value and this
 * element, while lookup, removal and combining delegate to ElementUtils and MutableStateHolder.
 */
package unnamed;

public final class ContextElementWrapper implements KeyedItem {
    public static final CompanionKey Key = new CompanionKey((byte) 0);
    public final ServiceRef service;

    public ContextElementWrapper(ServiceRef serviceReference) {
        super();
        this.service = serviceReference;
    }

    @Override 
    public final Object fold(Object initial, BinaryInvoker operation) {
        return operation.invoke(initial, this);
    }

    @Override 
    public final KeyedItem get(ContextKey key) {
        return ElementUtils.get(this, key);
    }

    @Override 
    public final ContextKey getKey() {
        return ContextElementWrapper.Key;
    }

    @Override 
    public final ElementContext minusKey(ContextKey key) {
        return ElementUtils.minusKey(this, key);
    }

    @Override 
    public final ElementContext plus(ElementContext other) {
        return MutableStateHolder.plusContext(this, other);
    }
}
