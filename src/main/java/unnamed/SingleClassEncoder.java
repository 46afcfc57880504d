/*
 * A singleton Encoder whose encode method always throws the error that
 * EnumMappings.objectCastError builds from the writer, so it never writes anything. Its static
 * initializer runs once, when the class loads. It wraps a FieldEncoder(1) in ten nested
 * forClass/withTag layers of EncodableMessage and hands the result to SchemaBuilder.build.
 */
package unnamed;

public final class SingleClassEncoder implements Encoder {
    public static final SingleClassEncoder INSTANCE = new SingleClassEncoder();

    @Override // unnamed.Encoder
    public void encode(Object writer, Object value) {
        // The value argument is never read, and every call ends in this throw.
        throw EnumMappings.objectCastError(writer);
    }

    static {
        // Nesting is read from the inside out: withTag 2 wraps the innermost FieldEncoder(1), and
        // tag 11 wraps the outermost. The build result is not stored.
        SchemaBuilder.build(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, new FieldEncoder(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
}
