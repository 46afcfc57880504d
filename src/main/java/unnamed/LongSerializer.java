/*
 * Stateless singleton serializer for long values, described by a shared descriptor named
 * kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements JsonValue {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveTypeKind.LONG);

    @Override
    public final void write(StreamingEncoder encoder, Object value) {
        // Any Number is accepted and converted to long; e.g. an Integer 5 is written as 5L.
        encoder.encodeLong(((Number) value).longValue());
    }

    @Override
    public final Object read(JsonValueReader decoder) {
        return decoder.readLong();
    }

    @Override
    public final MemberSignature open() {
        return DESCRIPTOR;
    }
}
