/*
 * Encoder singleton that registers an EncodableMessage schema with three fields on class load. Its
 * encode method always throws unsupportedType.
 */
package unnamed;

public final class MessageTwoFieldEncoder implements ValueEncoder {
    public static final MessageTwoFieldEncoder INSTANCE = new MessageTwoFieldEncoder();

    @Override
    public final void encode(Object msg, Object data) {
        throw EncodingErrors.unsupportedType(msg);
    }

    static {
        // The inner FieldEncoder starts at tag 1, and the two withTag wrappers add tags 2 and 3.
        SchemaBuilder.register(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class,
                        SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)));
    }
}
