/*
 * Singleton Encoder whose static block registers EncodableMessage with a FieldEncoder(1) entry,
 * while encode always throws what EnumMappings.unsupported returns.
 */
package unnamed;

public final class ObjectEncoder2 implements Encoder {

    public static final ObjectEncoder2 INSTANCE = new ObjectEncoder2();

    static {
        SchemaBuilder.build(SchemaBuilder.entry(EncodableMessage.class, new FieldEncoder(1)));
    }

    @Override // unnamed.Encoder
    public void encode(Object encodable, Object recipient) {
        throw EnumMappings.unsupported(encodable);
    }
}
