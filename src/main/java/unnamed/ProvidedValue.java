/*
 * Stores one value supplied for a composition local, along with its override and explicit-null
 * flags, a composer and a LocalEvaluator. isValid starts out true.
 */
package unnamed;

public final class ProvidedValue {
    public final androidx.compose.runtime.hgw compositionLocal;
    public final boolean canOverride;
    public final ComposerState composer;
    public final LocalEvaluator localEvaluator;
    public final boolean explicitNull;
    public final Object _value;
    public boolean isValid;

    public ProvidedValue(androidx.compose.runtime.hgw compositionLocal, Object value, boolean canOverride,
                         ComposerState composer, LocalEvaluator localEvaluator, boolean explicitNull) {
        this.compositionLocal = compositionLocal;
        this.canOverride = canOverride;
        this.composer = composer;
        this.localEvaluator = localEvaluator;
        this.explicitNull = explicitNull;
        this._value = value;
        this.isValid = true;
    }

    /**
     * Returns null when the value can be overridden; a missing value is reported as an error.
     */
    public final Object getValue() {
        if (canOverride) {
            return null;
        }
        // When override is not allowed and the value is null, the error is reported,
        // NothingValue.fail is called, and null is returned only if neither call ends execution.
        // An explicitly provided null is returned as is.
        Object value = _value;
        if (value != null || explicitNull) {
            return value;
        }
        RuntimeErrors.reportError("Unexpected form of a provided value");
        NothingValue.fail();
        return null;
    }
}
