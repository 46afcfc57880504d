/*
 * Encoder singleton that, when the class loads, wraps an EncodableMessage schema with FieldEncoder
 * 1 under tags 2, 3 and 4 in turn and builds it. encode always throws EnumMappings' cast error for
 * the object.
 */
package unnamed;

public final class NestedThrowingEncoder implements ValueEncoder {
    public static final NestedThrowingEncoder INSTANCE = new NestedThrowingEncoder();

    static {
        ObjectSchema with = SchemaBuilder.with(EncodableMessage.class, new FieldEncoder(1));
        ObjectSchema nested = SchemaBuilder.with(EncodableMessage.class, SchemaBuilder.tag(with, 2));
        nested = SchemaBuilder.with(EncodableMessage.class, SchemaBuilder.tag(nested, 3));
        SchemaBuilder.build(SchemaBuilder.with(EncodableMessage.class, SchemaBuilder.tag(nested, 4)));
    }

    @Override
    public final void encode(Object obj, Object encodableMessage) {
        throw EnumMappings.objectCastError(obj);
    }
}
