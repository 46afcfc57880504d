/*
 * Singleton Encoder whose encode throws the exception built by EnumMappings.objectCastError from
 * its first argument. At class load it passes EncodableMessage through SchemaBuilder with nested
 * FieldEncoderImpl(1) and field 2 entries.
 */
package unnamed;

public final class ThrowingEncoder2 implements Encoder {
    public static final ThrowingEncoder2 INSTANCE = new ThrowingEncoder2();

    static {
        final Class<EncodableMessage> objClass = EncodableMessage.class;
        SchemaBuilder.build(SchemaBuilder.add(EncodableMessage.class,
                SchemaBuilder.field(SchemaBuilder.add(objClass, new FieldEncoderImpl(1)), 2)));
    }

    @Override
    public final void encode(final Object p1, final Object p2) {
        throw EnumMappings.objectCastError(p1);
    }
}
