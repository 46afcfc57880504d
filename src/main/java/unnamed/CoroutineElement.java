/*
 * Acts as a coroutine context element whose fold, get, minusKey and plus all forward to shared
 * helpers, whatever its kind. Kind changes only getKey: kind 0 reports the shared KEY, kind 1
 * reports PRIMARY, and any other kind reports the element itself. A lookup by key therefore finds
 * PRIMARY under itself, and finds SECONDARY under itself because SECONDARY has kind 2.
 */
package unnamed;

public final class CoroutineElement implements unnamed.KeyedItem, ContextKey {
    public static final BaseElementKey KEY = new BaseElementKey();
    public static final CoroutineElement PRIMARY = new CoroutineElement((byte) 1);
    public static final CoroutineElement SECONDARY = new CoroutineElement((byte) 2);

    public final byte kind;

    public CoroutineElement(byte typeId) {
        this.kind = typeId;
    }

    @Override
    public final Object fold(Object initial, BinaryInvoker operation) {
        switch (this.kind) {
            case 0:
                return operation.invoke(initial, this);
            case 1:
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final KeyedItem get(ContextKey key) {
        switch (this.kind) {
            case 0:
                return ContextOps.getElement(this, key);
            case 1:
                return ContextOps.getElement(this, key);
            default:
                return ContextOps.getElement(this, key);
        }
    }

    @Override
    public final ContextKey getKey() {
        // A kind-0 element made through the public constructor shares KEY with every other kind-0
        // element, so they replace one another in a context.
        switch (this.kind) {
            case 0:
                return KEY;
            case 1:
                return PRIMARY;
            default:
                return this;
        }
    }

    @Override
    public final ana minusKey(ContextKey key) {
        switch (this.kind) {
            case 0:
                return ContextOps.minusElement(this, key);
            case 1:
                return ContextOps.minusElement(this, key);
            default:
                return ContextOps.minusElement(this, key);
        }
    }

    @Override
    public final ana plus(ana context) {
        switch (this.kind) {
            case 0:
                return MutableStateHolder.combine(this, context);
            case 1:
                return MutableStateHolder.combine(this, context);
            default:
                return MutableStateHolder.combine(this, context);
        }
    }
}
