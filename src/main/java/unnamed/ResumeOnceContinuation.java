package unnamed;

import sun.misc.Unsafe;
import kotlin.jvm.functions.Function2;

public final class ResumeOnceContinuation extends ScopedCoroutineBase {
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ResumeOnceContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public ResumeOnceContinuation(Function2 continuation, ComponentFactoryConfig config) {
        super(continuation, config);
    }

    @Override
    public final void resumeWith(Object obj) {
        tryResume(obj);
    }

    @Override
    public final void tryResume(Object obj) {
        Unsafe unsafe;
        long offset;
        // Mark as resumed while still undecided; once suspended, dispatch to the intercepted continuation.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    SettingCard.dispatchResume(AutoEmailPrefs.intercepted(this.delegate), ResultWrapping.wrap(obj));
                    return;
                }
                Logger2.raiseError("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
