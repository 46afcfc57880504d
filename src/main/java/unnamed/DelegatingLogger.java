/*
 * LoggerPolicy that forwards every call to another policy held in an AtomicReference. The
 * reference is read again on each call, so whichever policy it holds at that moment receives the
 * call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class DelegatingLogger extends LoggerPolicy {
    public final AtomicReference delegate;

    public DelegatingLogger(LoggerPolicy delegate) {
        this.delegate = new AtomicReference(delegate);
    }

    @Override
    public final UiHelpers3 getHandler() {
        return ((LoggerPolicy) this.delegate.get()).getHandler();
    }

    @Override
    public final ValueWrapper4 getLevelPolicy() {
        return ((LoggerPolicy) this.delegate.get()).getLevelPolicy();
    }

    @Override
    public final void log(String str, Level level, boolean z) {
        ((LoggerPolicy) this.delegate.get()).log(str, level, z);
    }

    /**
     * Shared instance that starts out forwarding to NoOpLoggerPolicy.INSTANCE.
     */
    public static final DelegatingLogger EMPTY = new DelegatingLogger(NoOpLoggerPolicy.INSTANCE);
}
