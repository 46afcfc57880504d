/*
 * When the class loads, this installs one nested schema that binds EncodableMessage with field
 * descriptors for tags 1 through 6. encode writes nothing and throws the objectCastError built for
 * the value.
 */
package unnamed;

public final class ThrowingEncoderRegistry implements SchemaEncoder {

    public static final ThrowingEncoderRegistry instance = new ThrowingEncoderRegistry();

    static {
        // This descriptor sits in the innermost bind; each withTag level wraps the previous
        // binding, so the outermost level carries tag 6.
        FieldEncoder fieldEncoder = new FieldEncoder(1);
        // field descriptors for tags 1 to 6
        SchemaBuilder.install(SchemaBuilder.bind(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.bind(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.bind(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.bind(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.bind(EncodableMessage.class,
                SchemaBuilder.withTag(SchemaBuilder.bind(EncodableMessage.class, fieldEncoder), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object message) {
        throw EnumMappings.objectCastError(value);
    }
}
