/*
 * An encoder singleton whose static block registers a schema for EncodableMessage, with field 1
 * and tag 2, when the class loads; encode always throws the error built by objectCastError.
 */
package unnamed;

public final class ThrowingEncoder5 implements Encoder {
    public static final ThrowingEncoder5 INSTANCE = new ThrowingEncoder5();

    static {
        Class<EncodableMessage> cls = EncodableMessage.class;
        SchemaBuilder.build(SchemaBuilder.register(cls, SchemaBuilder.withTag(SchemaBuilder.register(cls, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        throw EnumMappings.objectCastError(value);
    }
}
