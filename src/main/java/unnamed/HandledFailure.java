/*
 * Pairs a throwable with a handled flag, stored as a volatile int of 1 or 0. The field's memory
 * offset is looked up once for atomic access through UnsafeAccess.
 */
package unnamed;

public class HandledFailure {
    public final Throwable exception;
    private volatile int _handled$volatile;
    public static final long HANDLED_OFFSET;

    static {
        try {
            // A missing field at class initialisation becomes an ExceptionInInitializerError.
            HANDLED_OFFSET = UnsafeAccess.INSTANCE.objectFieldOffset(HandledFailure.class.getDeclaredField("_handled$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public HandledFailure(Throwable exception, boolean handled) {
        this.exception = exception;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + exception + ']';
    }
}
