/*
 * A scope coroutine whose completion resumes the caller at most once. It races a suspend path
 * through one int decision flag that it reads and swaps with Unsafe. A value of 0 means undecided,
 * and completion changes it to 2. A value of 1, the suspended state, makes completion dispatch the
 * result to the intercepted caller continuation. Any other value raises "Already resumed".
 */
package unnamed;

import sun.misc.Unsafe;
import kotlin.jvm.functions.Function2;

public final class ResumeOnceContinuation extends kotlinx.coroutines.internal.ScopeCoroutine<Object> {
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            // The field offset is looked up once, at class load, so every instance can
            // compare-and-swap the field directly; a missing field makes class initialization
            // fail.
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ResumeOnceContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public ResumeOnceContinuation(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext config) {
        super(config, continuation);
    }

    @Override
    public final void afterCompletion(Object obj) {
        // Completion takes the same decision path as resume.
        afterResume(obj);
    }

    @Override
    public final void afterResume(Object obj) {
        Unsafe unsafe;
        long offset;
        // Mark as resumed while still undecided; once suspended, dispatch to the intercepted continuation.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    // recoverResult turns the completion state into a result for uCont, which is
                    // then resumed through its dispatcher with cancellation support.
                    kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(this.uCont), kotlinx.coroutines.CompletionStateKt.recoverResult(obj, this.uCont));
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
