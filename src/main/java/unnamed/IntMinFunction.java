/*
 * A callable reference to the two-argument int min: invoke unboxes both Number arguments to int
 * and returns the smaller one boxed. MIN is the shared instance.
 */
package unnamed;

public final class IntMinFunction extends FunctionRef implements BinaryInvoker {
    public static final IntMinFunction MIN = new IntMinFunction(2, HighFlagState.class, "min", "min(II)I", 1);

    public IntMinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return Integer.valueOf(Math.min(((Number)p1).intValue(), ((Number)p2).intValue()));
    }
}
