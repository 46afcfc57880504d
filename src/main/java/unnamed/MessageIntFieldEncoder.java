/*
 * Registers a two-field EncodableMessage schema, tagged 1 then 2, on class load. This singleton's
 * encode method throws unsupportedType for every input.
 */
package unnamed;

public final class MessageIntFieldEncoder implements ValueEncoder {
    public static final MessageIntFieldEncoder INSTANCE = new MessageIntFieldEncoder();

    @Override
    public final void encode(Object msg, Object data) {
        throw EncodingErrors.unsupportedType(msg);
    }

    static {
        SchemaBuilder.register(SchemaBuilder.withField(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)));
    }
}
