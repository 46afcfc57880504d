/*
 * Encoder whose encode always throws a cast error for the message. Its class initializer builds
 * and seals an EncodableMessage schema with fields tagged 1 to 4.
 */
package unnamed;

public final class ThrowingEncoder14 implements fuy {
    @Override
    public final void encode(Object message, Object output) {
        throw EncoderErrors.objectCastError(message);
    }

    public static final ThrowingEncoder14 INSTANCE = new ThrowingEncoder14();

    static {
        SchemaBuilder.seal(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)));
    }
}
