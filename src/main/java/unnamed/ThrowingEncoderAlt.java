/*
 * Singleton Encoder whose encode throws the exception built by EnumMappings.objectCastError from
 * its first argument. At class load it builds a SchemaBuilder entry for EncodableMessage with one
 * FieldEncoderImpl(1).
 */
package unnamed;

public final class ThrowingEncoderAlt implements Encoder {
    public static final ThrowingEncoderAlt INSTANCE = new ThrowingEncoderAlt();

    static {
        final Class<EncodableMessage> obj_class = EncodableMessage.class;
        final FieldEncoderImpl field = new FieldEncoderImpl(1);
        SchemaBuilder.build(SchemaBuilder.add(obj_class, field));
    }

    @Override
    public final void encode(Object p1, Object p2) {
        throw EnumMappings.objectCastError(p1);
    }
}
