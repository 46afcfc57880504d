/*
 * Singleton ValueEncoder whose encode always throws the cast error that DescriptionFormat builds
 * for the first argument. The static block chains five FieldTag annotations through FieldChain
 * with TagValue 1 and tags 2 through 5, and the finished chain is not kept.
 */
package unnamed;

public final class ThrowingEncoder3 implements ValueEncoder {
    public static final ThrowingEncoder3 INSTANCE = new ThrowingEncoder3();

    static {
        Class<FieldTag> firstTag = FieldTag.class;
        Class<FieldTag> secondTag = FieldTag.class;
        Class<FieldTag> thirdTag = FieldTag.class;
        Class<FieldTag> fourthTag = FieldTag.class;
        FieldChain.finish(FieldChain.annotate(FieldTag.class,
                FieldChain.tag(FieldChain.annotate(fourthTag,
                FieldChain.tag(FieldChain.annotate(thirdTag, FieldChain.tag(FieldChain.annotate(secondTag, FieldChain.tag(FieldChain.annotate(firstTag, new TagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw DescriptionFormat.objectCastError(obj);
    }
}
