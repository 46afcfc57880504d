/*
 * Singleton Encoder whose static initializer registers, with SchemaBuilder, a schema for
 * EncodableMessage. The schema starts from a FieldEncoder created with 1 and gains fields with ids
 * 2, 3 and 4. Its encode method writes nothing and always ends by throwing.
 */
package unnamed;

public final class MessageEncoderThree implements Encoder {

    public static final MessageEncoderThree INSTANCE = new MessageEncoderThree();

    static {
        // INSTANCE is created before this block runs, because static initializers run in source
        // order. The calls alternate: withId tags the current schema, then addField attaches it to
        // EncodableMessage again, so each id builds on the one before it.
        Class<EncodableMessage> messageClass = EncodableMessage.class;
        FieldEncoder encoder = new FieldEncoder(1);
        MessageSchema addedSchema = SchemaBuilder.addField(messageClass, encoder);
        MessageSchema withSecond = SchemaBuilder.withId(addedSchema, 2);
        MessageSchema addedSecond = SchemaBuilder.addField(messageClass, withSecond);
        MessageSchema withThird = SchemaBuilder.withId(addedSecond, 3);
        MessageSchema addedThird = SchemaBuilder.addField(messageClass, withThird);
        MessageSchema withFourth = SchemaBuilder.withId(addedThird, 4);
        MessageSchema finalSchema = SchemaBuilder.addField(EncodableMessage.class, withFourth);
        SchemaBuilder.register(finalSchema);
    }

    @Override
    public final void encode(Object obj, Object buffer) {
        // Throws whatever EnumMappings.objectCastError builds from obj, whatever buffer is passed.
        throw EnumMappings.objectCastError(obj);
    }
}
