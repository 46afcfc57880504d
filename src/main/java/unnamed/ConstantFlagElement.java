/*
 * A context element whose fraction depends only on mode: 0 gives 0.0 and any other value 1.0.
 * Fold, lookup, key removal and combination are passed to shared helpers with this element as the
 * argument. DEFAULT uses mode 0, so it always reports 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ConstantFlagElement implements FractionContextElement {
    public static final ConstantFlagElement DEFAULT = new ConstantFlagElement((byte) 0);
    public final byte mode;

    public ConstantFlagElement(byte b) {
        this.mode = b;
    }

    @Override // unnamed.FractionContextElement
    public final Object fold(Object obj, kotlin.jvm.functions.Function2 binaryInvoker) {
        // Fold applies the operation once, to the accumulator and this element.
        return binaryInvoker.invoke(obj, this);
    }

    @Override // unnamed.FractionContextElement
    public final CoroutineContext.Element get(CoroutineContext.Key contextKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, contextKey);
    }

    @Override // unnamed.FractionContextElement
    public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
    }

    @Override // unnamed.FractionContextElement
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override // unnamed.FractionContextElement
    public final float getFraction() {
        if (this.mode != 0) {
            return 1.0f;
        }
        return 0.0f;
    }
}
