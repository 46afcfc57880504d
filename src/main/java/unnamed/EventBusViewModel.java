/*
 * ViewModel base that ties its presence on the EventBus to the ViewModel's life: it registers
 * during construction and unregisters in onCleared.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import de.greenrobot.event.EventBus;

public abstract class EventBusViewModel extends ViewModel {
    public final EventBus eventBus;

    public EventBusViewModel(EventBus eventBus) {
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // The isRegistered check lets onCleared run safely even when the instance is already off
        // the bus.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }
}
