/*
 * Encoder singleton whose class load builds and registers a nested message schema with tagged
 * field encoders; asking it to encode any value throws a cast error.
 */
package unnamed;

public final class ThrowingEncoder6 implements Encoder {
    public static final ThrowingEncoder6 INSTANCE = new ThrowingEncoder6();

    static {
        var schema = SchemaBuilder
                .message(
                        EncodableMessage.class,
                        SchemaBuilder.withTag(SchemaBuilder.message(EncodableMessage.class, new FieldEncoder(1)), 2)
                );
        SchemaBuilder.register(schema);
    }

    @Override
    public final void encode(Object value, Object encoder) {
        throw EnumMappings.objectCastError(value);
    }
}
