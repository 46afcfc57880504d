/*
 * Ties an EventBus subscription to a lifecycle: the instance registers itself when constructed and
 * unregisters on stop.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import de.greenrobot.event.EventBus;

public abstract class EventBusBinding extends ViewModel {
    public final EventBus eventBus;

    public EventBusBinding(EventBus eventBus) {
        this.eventBus = eventBus;
        this.eventBus.register(this);
    }

    @Override
    protected void onCleared() {
        // Checking registration first means a second onStop leaves the bus untouched.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }
}
