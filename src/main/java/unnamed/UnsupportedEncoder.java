/*
 * Encoder that registers a one-level nested schema for EncodableMessage in its static block;
 * encode always throws.
 */
package unnamed;

public final class UnsupportedEncoder implements Encoder {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        // FieldEncoder(1) is added, tagged 2, added again, and then registered.
        SchemaBuilder.register(
                SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, new FieldEncoder(1)), 2))
        );
    }

    @Override  // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
