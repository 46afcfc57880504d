/*
 * Calls the source function, passes its result through NullableValueSelector.select, and casts it
 * by the byte kind: 0 to SuppliedValue, any other value to SuppliedState.
 */
package unnamed;

public final class TypedResultSupplier implements CloseBlock {
    public final SuspendFunction source;
    public final byte field;

    public TypedResultSupplier(SuspendFunction source, byte b) {
        this.field = b;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (field) {
            case 0: {
                // A selected value of the wrong type fails here with ClassCastException, while
                // null passes the cast.
                return (SuppliedValue) NullableValueSelector.select(this.source.call());
            }
            default: {
                return (SuppliedState) NullableValueSelector.select(this.source.call());
            }
        }
    }
}
