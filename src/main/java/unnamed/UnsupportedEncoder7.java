/*
 * Encoder singleton whose encode always throws the error that EnumMappings.objectCastError builds
 * for its first argument. Its static block also builds a schema for EncodableMessage through
 * SchemaBuilder, with field numbers 1, 2 and 3.
 */
package unnamed;

public final class UnsupportedEncoder7 implements Encoder {
    public static final UnsupportedEncoder7 INSTANCE;
    static {
        INSTANCE = new UnsupportedEncoder7();
      final Class<EncodableMessage> myObject2 = EncodableMessage.class;
      final Class<EncodableMessage> myObject = EncodableMessage.class;
      SchemaBuilder.build(SchemaBuilder.register(EncodableMessage.class,
        SchemaBuilder.field(SchemaBuilder.register(myObject,
          SchemaBuilder.field(SchemaBuilder.register(myObject2, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void encode(final Object obj, final Object obj2) {
      throw EnumMappings.objectCastError(obj);
    }

}
