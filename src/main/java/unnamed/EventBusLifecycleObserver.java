/*
 * Ties an EventBus subscriber's registration to a lifecycle. The constructor adds itself as an
 * observer of the owner, onCreate registers the subscriber and onDestroy unregisters it from the
 * same bus.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class EventBusLifecycleObserver implements DefaultLifecycleObserver {
    public final CallbackRegistry holder;
    public final Object subscriber;

    public EventBusLifecycleObserver(CallbackRegistry holder, Object subscriber, LifecycleOwner owner) {
        this.holder = holder;
        this.subscriber = subscriber;
        int callbacks = CallbackRegistry.DEFAULT_FLAGS;
        final Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        final Object subscriber = this.subscriber;
        int maxRawOffset = CallbackRegistry.DEFAULT_FLAGS;
        final EventBus bus = holder;
        // The isRegistered check stops a repeated onCreate from registering twice. A failure in
        // register is logged and swallowed, so the owner keeps running without events.
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (Throwable e) {
                final BaseApplication ctx = BaseApplication.instance;
                DebugLog.logError(PlaceUtils.getInstance(), "blEventBus.register", e, false);
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        int maxRawOffset = CallbackRegistry.DEFAULT_FLAGS;
        holder.unregister(subscriber);
    }
}
