/*
 * Turns bus events delivered on the main thread into LiveData for the UI. Data and history events
 * are stored as raw values and also set refreshFlag to true. Sheet events are stored, and both
 * refresh and category-change events set dismissFlag to true. The derived streams come from wrap,
 * so observers of historyState and sheetState see a repeated equal value only once.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

public final class EventViewModel extends EventBusBinding {
    public final MutableLiveData dataEvents;
    /** AppListWnd's name for dataEvents (the same live data). */
    public final MutableLiveData state;
    public final MutableLiveData historyEvents;
    public final MediatorLiveData historyState;
    public final MediatorLiveData refreshFlag;
    public final MutableLiveData sheetEvents;
    public final MediatorLiveData sheetState;
    public final MediatorLiveData dismissFlag;
    /** The refresh flag (set with each data or history event) under the name UsageLogCategoryViewFrg reads. */
    public final MediatorLiveData listData;

    /** Republishes the source's values, skipping a value equal to the last one (distinctUntilChanged). */
    public static MediatorLiveData wrap(MutableLiveData source) {
        return (MediatorLiveData) Transformations.distinctUntilChanged(source);
    }

    public EventViewModel() {
        // The onEventMainThread methods follow the greenrobot EventBus naming for handlers run on
        // the main thread; the bus given to the superclass is EventBus2.bus2.
        super(EventBus2.bus2);
        MutableLiveData events = new MutableLiveData();
        this.dataEvents = events;
        this.state = events;
        wrap(events);
        MutableLiveData history = new MutableLiveData();
        this.historyEvents = history;
        this.historyState = wrap(history);
        // refreshFlag and dismissFlag wrap sources that nothing ever sets, so their values come
        // only from setValue calls on the wrappers themselves.
        this.refreshFlag = wrap(new MutableLiveData());
        this.listData = this.refreshFlag;
        MutableLiveData sheet = new MutableLiveData();
        this.sheetEvents = sheet;
        this.sheetState = wrap(sheet);
        this.dismissFlag = wrap(new MutableLiveData());
    }

    public final void onEventMainThread(DataChangeEvent event) {
        this.dataEvents.setValue(event);
        // LiveData.setValue must run on the main thread, which this handler naming guarantees.
        this.refreshFlag.setValue(Boolean.TRUE);
    }

    public final void onEventMainThread(RefreshEvent event) {
        // A RefreshEvent and a CategoriesChangedEvent raise the same dismissFlag, so an observer
        // cannot tell which one fired.
        this.dismissFlag.setValue(Boolean.TRUE);
    }

    public final void observeRefresh(LifecycleOwner owner, Observer observer) {
        // The observer is bound to owner's lifecycle and is removed when owner is destroyed.
        this.dismissFlag.observe(owner, observer);
    }

    /** observeRefresh under the name UsageLogCategoryViewFrg calls. */
    public final void observe(LifecycleOwner owner, Observer observer) {
        observeRefresh(owner, observer);
    }


    public final void onEventMainThread(SheetChangeEvent event) {
        this.sheetEvents.setValue(event);
    }

    public final void onEventMainThread(CategoriesChangedEvent event) {
        this.dismissFlag.setValue(Boolean.TRUE);
    }

    public final void onEventMainThread(ResultHolder event) {
        this.historyEvents.setValue(event);
        // History events raise the same refreshFlag as data events, so listData observers react to
        // either.
        this.refreshFlag.setValue(Boolean.TRUE);
    }
}
