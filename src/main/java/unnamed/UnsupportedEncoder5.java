/*
 * Shared encoder instance whose encode always throws a cast error for the given object, whatever
 * the writer is. At class load, its static block builds a schema by nesting addField calls for
 * EncodableMessage with withTag values 2, 3 and 4 around FieldEncoder(1).
 */
package unnamed;

public final class UnsupportedEncoder5 implements fuy {
    static {
        SchemaBuilder.build(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.addField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)));
    }
    public static final UnsupportedEncoder5 INSTANCE = new UnsupportedEncoder5();

    @Override
    public void encode(Object obj, Object writer) {
        throw EnumMappings.objectCastError(obj);
    }
}
