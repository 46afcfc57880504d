/*
 * Encoder whose static block registers a schema for EncodableMessage with three levels of nesting;
 * encode always throws.
 */
package unnamed;

public final class DeepEncoder implements Encoder {

    public static final DeepEncoder INSTANCE = new DeepEncoder();

    static {
        // Built inside out: FieldEncoder(1) is added, tagged 2, added again, tagged 3, added
        // again, tagged 4, added once more, and then registered.
        SchemaBuilder.register(
                SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4))
        );
    }

    @Override  // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        // Throws the error EnumMappings builds for obj on every call.
        throw EnumMappings.objectCastError(obj);
    }
}
