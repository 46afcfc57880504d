/*
 * Function-reference object for a two-argument integer min, shared as MIN. invoke unboxes both
 * arguments as Numbers and returns the smaller one boxed. For example, 3 and 7 give 3, and
 * non-Number arguments fail with ClassCastException.
 */
package unnamed;

public final class MinFunction extends FunctionReference implements BinaryInvoker
{
    public static final MinFunction MIN = new MinFunction(
            2,
            HighFlagState.class,
            "min",
            "min(II)I",
            1
    );

    public MinFunction(
            int i,
            Class cls,
            String str,
            String str2,
            int i2
    )
    {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return Math.min(
                ((Number) obj).intValue(),
                ((Number) obj2).intValue()
        );
    }
}
