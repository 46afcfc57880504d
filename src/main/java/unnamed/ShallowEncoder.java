/*
 * Encoder that registers a two-level nested schema for EncodableMessage in its static block;
 * encode always throws.
 */
package unnamed;

public final class ShallowEncoder implements Encoder {

    public static final ShallowEncoder INSTANCE = new ShallowEncoder();

    static {
        // Built inside out: FieldEncoder(1) is added, tagged 2, added, tagged 3, added again, and
        // then registered.
        SchemaBuilder.register(
                SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.setTag(SchemaBuilder.addField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3))
        );
    }

    @Override  // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
