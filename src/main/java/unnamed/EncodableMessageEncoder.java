/*
 * Singleton encoder: loading the class registers a nested field schema for EncodableMessage, while
 * encode always throws the error EnumMappings.objectCastError builds for its first argument.
 */
package unnamed;

public final class EncodableMessageEncoder implements Encoder {
    public static final EncodableMessageEncoder INSTANCE = new EncodableMessageEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }

    static {
        // Built inside out: the innermost field takes FieldEncoder(1), and each enclosing field is
        // tagged 2, 3, 4, 5, then 6.
        SchemaBuilder.register(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
