/*
 * A shared singleton encoder whose encode always throws the value's cast error. Loading the class
 * builds a three-level EncodableMessage schema from field encoder 1, with the outer levels tagged
 * 2 and 3.
 */
package unnamed;

public final class Fn3ChainedEncoder implements Encoder {
    public static final Fn3ChainedEncoder INSTANCE = new Fn3ChainedEncoder();

    @Override
    public final void encode(Object value, Object stream) {
        throw EnumMappings.objectCastError(value);
    }

    static {
        SchemaBuilder.build(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)));
    }
}
