/*
 * Encoder whose encode never completes normally, because it throws whatever
 * EnumMappings.unsupported builds for the object; static setup chains field specs tagged 1, 2 and
 * 3.
 */
package unnamed;

public final class FailingEncoder implements Encoder {
    public static final FailingEncoder INSTANCE = new FailingEncoder();

    static {
        FieldSpecs.finish(FieldSpecs.annotate(FieldMarker.class, FieldSpecs.tagged(FieldSpecs.annotate(FieldMarker.class, FieldSpecs.tagged(FieldSpecs.annotate(FieldMarker.class, new TagHolder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EnumMappings.unsupported(obj);
    }
}
