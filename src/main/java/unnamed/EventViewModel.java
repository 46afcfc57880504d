package unnamed;

import de.greenrobot.event.EventBus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.compose.runtime.MutableState;

/**
 * Receives bus events on the main thread and republishes them through LiveData for the UI.
 */
public final class EventViewModel extends EventBusBinding {
    public final MutableLiveData dataEvents;
    public final MutableLiveData historyEvents;
    public final LiveStateWrapper historyState;
    public final LiveStateWrapper refreshFlag;
    public final MutableLiveData sheetEvents;
    public final LiveStateWrapper sheetState;
    public final LiveStateWrapper dismissFlag;

    public EventViewModel() {
        super(EventBus.getDefault());
        MutableLiveData events = new MutableLiveData();
        this.dataEvents = events;
        // The wrapper for dataEvents is created but not kept.
        LiveStateWrapper.wrap(events);
        MutableLiveData history = new MutableLiveData();
        this.historyEvents = history;
        this.historyState = LiveStateWrapper.wrap(history);
        this.refreshFlag = LiveStateWrapper.wrap(new MutableState());
        MutableLiveData sheet = new MutableLiveData();
        this.sheetEvents = sheet;
        this.sheetState = LiveStateWrapper.wrap(sheet);
        this.dismissFlag = LiveStateWrapper.wrap(new MutableState());
    }

    /**
     * The payload is posted first, and then refreshFlag is set. ResultHolder events do the same.
     */
    public final void onEventMainThread(DataChangeEvent event) {
        this.dataEvents.襶(event);
        this.refreshFlag.setValue(Boolean.TRUE);
    }

    public final void onEventMainThread(ReloadEvent event) {
        this.dismissFlag.setValue(Boolean.TRUE);
    }

    /**
     * Observers registered here follow dismissFlag, which is set by ReloadEvent and DefaultHolder.
     */
    public final void observeRefresh(LifecycleOwner owner, Observer observer) {
        this.dismissFlag.observe(owner, observer);
    }

    public final void onEventMainThread(SheetChangeEvent event) {
        this.sheetEvents.襶(event);
    }

    public final void onEventMainThread(DefaultHolder event) {
        this.dismissFlag.setValue(Boolean.TRUE);
    }

    public final void onEventMainThread(ResultHolder event) {
        this.historyEvents.襶(event);
        this.refreshFlag.setValue(Boolean.TRUE);
    }
}
