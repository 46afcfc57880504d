/*
 * A shared singleton encoder whose encode always throws the cast error built from the value.
 * Loading the class builds a schema of nested EncodableMessage entries, starting from field
 * encoder 1, with successive levels tagged 2, 3 and 4.
 */
package unnamed;

public final class Fn3NestedEncoder implements Encoder {
    public static final Fn3NestedEncoder INSTANCE = new Fn3NestedEncoder();

    @Override
    public final void encode(Object value, Object stream) {
        throw EnumMappings.objectCastError(value);
    }

    static {
        SchemaBuilder.build(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)));
    }
}
