/*
 * Ties an EventBus subscription to a lifecycle: the instance registers itself when constructed and
 * unregisters on stop.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public abstract class EventBusBinding extends BaseLifecycleObserver {
    public final EventBus eventBus;

    public EventBusBinding(EventBus eventBus) {
        this.eventBus = eventBus;
        this.eventBus.register(this);
    }

    @Override
    public void onStop() {
        // Checking registration first means a second onStop leaves the bus untouched.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }
}
