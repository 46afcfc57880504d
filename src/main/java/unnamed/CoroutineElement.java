/*
 * Acts as a coroutine context element whose fold, get, minusKey and plus all forward to shared
 * helpers, whatever its kind. Kind changes only getKey: kind 0 reports the shared KEY, kind 1
 * reports PRIMARY, and any other kind reports the element itself. A lookup by key therefore finds
 * PRIMARY under itself, and finds SECONDARY under itself because SECONDARY has kind 2.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineElement implements unnamed.KeyedItem, CoroutineContext.Key {
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };
    public static final CoroutineElement PRIMARY = new CoroutineElement((byte) 1);
    public static final CoroutineElement SECONDARY = new CoroutineElement((byte) 2);

    public final byte kind;

    public CoroutineElement(byte typeId) {
        this.kind = typeId;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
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
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
            case 1:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
        }
    }

    @Override
    public final CoroutineContext.Key getKey() {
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
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
            case 1:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.DefaultImpls.plus(this, context);
            case 1:
                return CoroutineContext.DefaultImpls.plus(this, context);
            default:
                return CoroutineContext.DefaultImpls.plus(this, context);
        }
    }
}
