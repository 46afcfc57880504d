/*
 * Encoder singleton. Its static initializer builds field descriptors for ProtoField with tags 1, 2
 * and 3 and discards the result. encode never writes anything and always throws the error returned
 * by EnumMappings.objectCastError for the first argument.
 */
package unnamed;

public final class ThrowingEncoder8 implements Encoder {
    public static final ThrowingEncoder8 INSTANCE = new ThrowingEncoder8();

    static {
        Class<ProtoField> fieldClass = ProtoField.class;
        Class<ProtoField> fieldClass2 = ProtoField.class;
        FieldDescriptors.build(FieldDescriptors.annotate(ProtoField.class, FieldDescriptors.withTag(FieldDescriptors.annotate(fieldClass2, FieldDescriptors.withTag(FieldDescriptors.annotate(fieldClass, new ProtoTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.objectCastError(obj);
    }
}
