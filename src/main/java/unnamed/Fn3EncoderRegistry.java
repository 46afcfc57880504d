/*
 * Declares a singleton Encoder whose encode always throws the error built by
 * EnumMappings.objectCastError. Class initialization first creates INSTANCE, then builds a
 * five-level nested schema for EncodableMessage. The innermost level is FieldEncoder(1), wrapped
 * in turn by fields 2 to 5, and the built result is not kept.
 */
package unnamed;

/**
 * Encoder whose static initializer builds the field schema of
 * {@link EncodableMessage}; encoding through it always throws.
 */
public final class Fn3EncoderRegistry implements Encoder {
    public static final Fn3EncoderRegistry INSTANCE = new Fn3EncoderRegistry();

    static {
        SchemaBuilder.build(SchemaBuilder.begin(EncodableMessage.class,
                SchemaBuilder.field(SchemaBuilder.begin(EncodableMessage.class,
                        SchemaBuilder.field(SchemaBuilder.begin(EncodableMessage.class,
                                SchemaBuilder.field(SchemaBuilder.begin(EncodableMessage.class,
                                        SchemaBuilder.field(SchemaBuilder.begin(EncodableMessage.class,
                                                new FieldEncoder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw EnumMappings.objectCastError(obj);
    }
}
