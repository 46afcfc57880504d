/*
 * Encoder that rejects every value: encode always throws the error built by
 * EncodingErrors.unsupportedValue. Its static block builds a schema of nested fields and tags on
 * EncodableMessage and discards the result.
 */
package unnamed;

public final class ThrowingEncoder4 implements PayloadEncoder {
    public static final ThrowingEncoder4 INSTANCE = new ThrowingEncoder4();

    static {
        SchemaBuilder.build(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupportedValue(value);
    }
}
