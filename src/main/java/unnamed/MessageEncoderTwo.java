/*
 * Singleton Encoder whose static initializer registers, with SchemaBuilder, a schema for
 * EncodableMessage. The schema is built from a FieldEncoder created with 1 and a field with id 2.
 * Its encode method writes nothing and always ends by throwing.
 */
package unnamed;

public final class MessageEncoderTwo implements Encoder {

    public static final MessageEncoderTwo INSTANCE = new MessageEncoderTwo();

    static {
        // INSTANCE is created before this block runs, because static initializers run in source
        // order. Each builder call takes the previous schema, and register runs once, when the
        // class is initialized.
        Class<EncodableMessage> messageClass = EncodableMessage.class;
        FieldEncoder encoder = new FieldEncoder(1);
        MessageSchema addedSchema = SchemaBuilder.addField(messageClass, encoder);
        MessageSchema withSecond = SchemaBuilder.withId(addedSchema, 2);
        MessageSchema finalSchema = SchemaBuilder.addField(EncodableMessage.class, withSecond);
        SchemaBuilder.register(finalSchema);
    }

    @Override
    public final void encode(Object obj, Object buffer) {
        // Throws whatever EnumMappings.objectCastError builds from obj, whatever buffer is passed.
        throw EnumMappings.objectCastError(obj);
    }
}
