package unnamed;

import de.greenrobot.event.EventBus;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class EventBusLifecycleObserver implements LifecycleListener {
    public final EventBusRegistry holder;
    public final Object subscriber;

    public EventBusLifecycleObserver(EventBusRegistry holder, Object subscriber, LifecycleOwner owner) {
        this.holder = holder;
        this.subscriber = subscriber;
        int callbacks = EventBusRegistry.MARKER;
        final Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        final Object subscriber = this.subscriber;
        int maxRawOffset = EventBusRegistry.MARKER;
        final EventBus bus = holder;
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber, false);
            } catch (Throwable e) {
                final BaseApplication ctx = BaseApplication.instance;
                final String str = "blEventBus.register";
                DebugLog.logError(PlaceUtils.getInstance(), str, e, false);
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        int maxRawOffset = EventBusRegistry.MARKER;
        holder.unregister(subscriber);
    }
}
