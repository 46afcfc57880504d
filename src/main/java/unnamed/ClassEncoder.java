/*
 * Keeps one shared encoder instance whose static block passes a nested EncodableMessage schema to
 * SchemaBuilder.register. The schema wraps a FieldEncoder(1) in field and tag layers, tagged 2
 * through 7 from the inside out; encode writes nothing and throws whatever
 * EncodingErrors.unsupported returns for the object.
 */
package unnamed;

public final class ClassEncoder implements Encoder {
    public static final ClassEncoder INSTANCE = new ClassEncoder();

    static {
        SchemaBuilder.register(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    public ClassEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncodingErrors.unsupported(obj);
    }
}
