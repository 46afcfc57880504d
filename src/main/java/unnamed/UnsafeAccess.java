/*
 * The sun.misc.Unsafe instance the copied lock-free library code (ResumeOnceContinuation's decision
 * field, as kotlinx's atomicfu-compiled classes do) reads and swaps fields with.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The same instance under the name HandledFailure reads. */
    public static final Unsafe INSTANCE = UNSAFE;

    /** The same instance under the name LambdaDispatcher3 kind 26 (the flow-invariant job walk) reads. */
    public static final Unsafe unsafe = UNSAFE;

    private UnsafeAccess() {
    }
}
