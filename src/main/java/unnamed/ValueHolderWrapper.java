/*
 * Wraps a JsonValue so that null values pass through. Writing encodes null directly and hands any
 * other value to the delegate. Reading returns null unless a not-null mark is present. Equality
 * and hash code follow the delegate, so wrappers around equal delegates are interchangeable. The
 * descriptor returned by open is built once, from the delegate's own descriptor.
 */
package unnamed;

public final class ValueHolderWrapper implements JsonValue {
    public final JsonValue delegate;
    public final NullableMemberSignature stateFlow;

    public ValueHolderWrapper(final JsonValue delegate) {
        this.delegate = delegate;
        // Built eagerly, so delegate.open() must already work when the wrapper is constructed.
        this.stateFlow = new NullableMemberSignature(delegate.open());
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ValueHolderWrapper.class == o.getClass()) {
                return DateSizeUtils.objectsEqual(this.delegate, ((ValueHolderWrapper)o).delegate);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void write(final StreamingEncoder streamingEncoder, final Object o) {
        if (o != null) {
            streamingEncoder.encodeWithDiscriminator(this.delegate, o);
        } else {
            streamingEncoder.encodeNull();
        }
    }

    @Override
    public final Object read(final JsonValueReader reader) {
        // If the mark is absent, null is returned and the delegate is never called.
        if (reader.readNotNullMark()) {
            return reader.readValue(this.delegate);
        }
        return null;
    }

    @Override
    public final MemberSignature open() {
        return this.stateFlow;
    }
}
