/*
 * An Encoder whose static block builds, and then discards, a three-level nested schema for
 * EncodableMessage using the values 1, 2 and 3. encode never writes anything and always throws the
 * error returned by EnumMappings.objectCastError for the given object.
 */
package unnamed;

public final class ThrowingEncoderAlt2 implements Encoder {
    public static final ThrowingEncoderAlt2 INSTANCE = new ThrowingEncoderAlt2();

    static {
        Class<EncodableMessage> innerType = EncodableMessage.class;
        Class<EncodableMessage> middleType = EncodableMessage.class;
        SchemaBuilder.build(SchemaBuilder.of(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.of(middleType, SchemaBuilder.withTag(SchemaBuilder.of(innerType, new FieldEncoder(1)), 2)), 3)));
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
