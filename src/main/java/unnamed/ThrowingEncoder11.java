/*
 * Encoder singleton that, when the class loads, builds an EncodableMessage schema with
 * FieldEncoder 1 under tag 2; encode always throws EnumMappings' cast error.
 */
package unnamed;

public final class ThrowingEncoder11 implements ValueEncoder {
    public static final ThrowingEncoder11 INSTANCE = new ThrowingEncoder11();

    static {
        ObjectSchema with = SchemaBuilder.with(EncodableMessage.class, new FieldEncoder(1));
        SchemaBuilder.build(SchemaBuilder.with(EncodableMessage.class, SchemaBuilder.tag(with, 2)));
    }

    @Override
    public final void encode(Object obj, Object encodableMessage) {
        throw EnumMappings.objectCastError(obj);
    }
}
