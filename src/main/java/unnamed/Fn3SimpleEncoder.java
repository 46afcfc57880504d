/*
 * A shared singleton encoder whose encode always throws the value's cast error. Loading the class
 * builds a two-level EncodableMessage schema: field encoder 1, tagged 2.
 */
package unnamed;

public final class Fn3SimpleEncoder implements Encoder {
    public static final Fn3SimpleEncoder INSTANCE = new Fn3SimpleEncoder();

    @Override
    public final void encode(Object value, Object stream) {
        throw EnumMappings.objectCastError(value);
    }

    static {
        SchemaBuilder.build(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, new FieldEncoder(1)), 2)));
    }
}
