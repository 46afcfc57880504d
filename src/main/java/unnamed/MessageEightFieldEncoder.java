/*
 * Encoder singleton whose class initializer registers an EncodableMessage schema with eight
 * fields, tagged 1 to 8. Its encode method rejects every message as an unsupported type.
 */
package unnamed;

public final class MessageEightFieldEncoder implements ValueEncoder {
    public static final MessageEightFieldEncoder INSTANCE = new MessageEightFieldEncoder();

    @Override
    public final void encode(Object msg, Object data) {
        throw EncodingErrors.unsupportedType(msg);
    }

    static {
        // The nesting builds from the inside out. The innermost FieldEncoder starts at tag 1, and
        // each withTag wrapper adds the next tag, up to 8, before the result is registered.
        SchemaBuilder.register(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }
}
