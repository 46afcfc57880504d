/*
 * A stateless singleton encoder whose encode always throws the error produced by
 * EncoderErrors.unsupported for the first argument. The static initializer builds a field
 * descriptor annotated with FieldIndex at indices 1, 2 and 3.
 */
package unnamed;

public final class ThrowingEncoder10 implements ValueEncoder {
    public static final ThrowingEncoder10 INSTANCE = new ThrowingEncoder10();

    static {
        Class<FieldIndex> indexType = FieldIndex.class;
        Class<FieldIndex> indexType2 = FieldIndex.class;
        // The nested calls run from the inside out: the index-1 annotation is applied first, then
        // the index-2 annotation, then the index-3 annotation, and build receives the outermost
        // result.
        FieldDescriptors.build(FieldDescriptors.annotate(FieldIndex.class, FieldDescriptors.withIndex(FieldDescriptors.annotate(indexType2, FieldDescriptors.withIndex(FieldDescriptors.annotate(indexType, new FieldIndexImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderErrors.unsupported(obj);
    }
}
