/*
 * Wraps an event bus so that registering and unregistering never throw and are skipped when the
 * subscriber is already in the requested state. Any failure from the underlying bus is reported to
 * the error log instead of propagating.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public abstract class CallbackRegistry extends EventBus {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void register(Object subscriber) {
        if (isRegistered(subscriber)) {
            return;
        }

        try {
            super.register(subscriber);
        } catch (final Throwable ex) {
            DebugLog.report(CoroutineUtils.getApp(), "blEventBus.register", ex, false);
        }
    }

    @Override
    public final void unregister(Object subscriber) {
        if (!isRegistered(subscriber)) {
            return;
        }

        try {
            super.unregister(subscriber);
        } catch (final Throwable ex) {
            DebugLog.report(CoroutineUtils.getApp(), "blEventBus.unregister", ex, false);
        }
    }
}
