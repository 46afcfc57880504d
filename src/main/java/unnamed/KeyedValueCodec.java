/*
 * Wraps another codec so that null can pass through it. A null value is written as an explicit
 * null, and a missing value is read back as null. Every other value goes through the delegate.
 */
package unnamed;

public final class KeyedValueCodec implements ValueCodec {

    public final ValueCodec delegate;
    public final EnumSerializer serializer;

    /**
     * The descriptor is built once from the delegate's descriptor. Equality and hashCode depend
     * only on the delegate, so two wrappers around equal delegates are equal and hash alike.
     */
    public KeyedValueCodec(ValueCodec delegate) {
        this.delegate = delegate;
        serializer = new EnumSerializer(delegate.getDescriptor());
    }

    @Override public final boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || KeyedValueCodec.class != o.getClass()) return false;
        KeyedValueCodec other = (KeyedValueCodec) o;
        return DebugLog.safeEquals(delegate, other.delegate);
    }

    @Override public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final EnumEntries getDescriptor() {
        return serializer;
    }

    @Override
    public final void write(JsonTypeWriter t, Object value) {
        if(value != null) {
            // Non-null values are written with a discriminator, so the delegate's encoding is
            // tagged rather than written bare.
            t.writeWithDiscriminator(delegate, value);
        } else {
            t.writeNull();
        }
    }

    @Override
    public final Object read(AdScope input) {
        return input.hasValue()
                ? input.readWith(delegate)
                : null;
    }
}
