/*
 * Exception passing a cause and flag to CoroutineException, plus a volatile int changed through a
 * static atomic updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeException extends CoroutineException {

    // updates _resumed$volatile atomically
    public static final AtomicIntegerFieldUpdater resumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ResumeException.class, "_resumed$volatile");

    /**
     * The updater finds this field by name and requires a volatile int, so renaming or retyping it
     * makes class initialization fail.
     */
    private volatile int _resumed$volatile;

    public ResumeException(Throwable exception, boolean param) {
        super(exception, param);
    }
}
