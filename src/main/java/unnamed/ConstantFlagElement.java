/*
 * A context element whose fraction depends only on mode: 0 gives 0.0 and any other value 1.0.
 * Fold, lookup, key removal and combination are passed to shared helpers with this element as the
 * argument. DEFAULT uses mode 0, so it always reports 0.
 */
package unnamed;

public final class ConstantFlagElement implements FractionContextElement {
    public static final ConstantFlagElement DEFAULT = new ConstantFlagElement((byte) 0);
    public final byte mode;

    public ConstantFlagElement(byte b) {
        this.mode = b;
    }

    @Override // unnamed.FractionContextElement
    public final Object fold(Object obj, BinaryInvoker binaryInvoker) {
        // Fold applies the operation once, to the accumulator and this element.
        return binaryInvoker.invoke(obj, this);
    }

    @Override // unnamed.FractionContextElement
    public final KeyedItem get(ContextKey contextKey) {
        return ContextElements.getElement(this, contextKey);
    }

    @Override // unnamed.FractionContextElement
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return ContextElements.minusElement(this, contextKey);
    }

    @Override // unnamed.FractionContextElement
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextCombiner.plus(this, coroutineContext);
    }

    @Override // unnamed.FractionContextElement
    public final float getFraction() {
        if (this.mode != 0) {
            return 1.0f;
        }
        return 0.0f;
    }
}
