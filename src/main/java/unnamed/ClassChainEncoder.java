/*
 * A singleton Encoder whose encode method always throws the error built by
 * EnumMappings.objectCastError from the writer. The static initializer runs once, when the class
 * loads, and registers a deeper schema than the eleven-tag variant. It wraps a FieldEncoder(1) in
 * sixteen nested forClass/withTag layers of EncodableMessage, tagged 2 through 17, and passes the
 * outermost layer to SchemaBuilder.build.
 */
package unnamed;

public final class ClassChainEncoder implements Encoder {
    public static final ClassChainEncoder INSTANCE = new ClassChainEncoder();

    @Override // unnamed.Encoder
    public void encode(Object writer, Object value) {
        // The value is ignored; callers get the exception, never output.
        throw EnumMappings.objectCastError(writer);
    }

    static {
        // Reading from the inside out, withTag 2 sits directly around the FieldEncoder(1) layer
        // and withTag 17 wraps everything else. Adding a layer means adding one more
        // forClass/withTag opening line and one more closing tag number, keeping the numbers in
        // ascending order. The build result is not stored, so only the side effects of building
        // matter here.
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
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, SchemaBuilder.withTag(
                SchemaBuilder.forClass(EncodableMessage.class, new FieldEncoder(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)), 16)), 17)));
    }
}
