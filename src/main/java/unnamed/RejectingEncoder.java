/*
 * Encoder that rejects every value: encode always throws the error built from its first argument.
 */
package unnamed;

public final class RejectingEncoder implements Encoder {
    public static final RejectingEncoder INSTANCE = new RejectingEncoder();

    static {
        // When the class loads, this builds a descriptor carrying a FieldTag property with value
        // 1.
        DescriptorUtils.build(DescriptorUtils.withProperty(FieldTag.class, new FieldTagValue(1)));
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
