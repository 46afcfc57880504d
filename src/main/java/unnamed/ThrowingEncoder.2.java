/*
 * Encoder singleton whose encode always throws the error that EnumMappings.objectCastError builds
 * for the given object.
 */
package unnamed;

public final class ThrowingEncoder implements fuy {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    static {
        // Loading the class registers nested EncodableMessage schemas, with FieldEncoder(1)
        // innermost, wrapped with tag 2, then with tag 3.
        SchemaBuilder.registerSchema(SchemaBuilder.newSchema(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.newSchema(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.newSchema(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
