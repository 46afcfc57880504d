/*
 * Keeps one shared encoder instance; its static block registers an EncodableMessage schema made
 * from FieldEncoder(1) wrapped in tags 2 and 3, and encode only throws EncodingErrors.unsupported.
 */
package unnamed;

public final class PrimitiveClassEncoder implements Encoder {
    public static final PrimitiveClassEncoder INSTANCE = new PrimitiveClassEncoder();

    static {
        SchemaBuilder.register(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)));
    }

    public PrimitiveClassEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncodingErrors.unsupported(obj);
    }
}
