package unnamed;

import androidx.lifecycle.ViewModel;

import de.greenrobot.event.EventBus;

public abstract class EventBusViewModel extends ViewModel {
    public final EventBus eventBus;

    public EventBusViewModel(EventBus eventBus) {
        this.eventBus = eventBus;
        // Registers during construction, so the bus can reach this instance before subclass
        // constructors have finished setting their fields.
        eventBus.ゲ(this);
    }

    @Override // androidx.lifecycle.ViewModel
    public void 驤() {
        if (this.eventBus.驤(this)) {
            this.eventBus.躟(this);
        }
    }
}
