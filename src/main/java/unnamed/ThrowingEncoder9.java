/*
 * When the class loads, this publishes the singleton and installs a schema that binds
 * EncodableMessage with a FieldEncoder(1) descriptor. encode writes nothing and throws the
 * objectCastError built for the value.
 */
package unnamed;

public final class ThrowingEncoder9 implements SchemaEncoder {

    public static final ThrowingEncoder9 instance;

    static {
        final ThrowingEncoder9 encoder = new ThrowingEncoder9();
        instance = encoder;
        FieldEncoder fieldEncoder = new FieldEncoder(1);
        SchemaBuilder.install(SchemaBuilder.bind(EncodableMessage.class, fieldEncoder));
    }

    @Override
    public final void encode(Object value, Object message) {
        throw EnumMappings.objectCastError(value);
    }
}
