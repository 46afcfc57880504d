/*
 * A ViewModel that keeps a last-time value (m_lTime) in its SavedStateHandle and publishes
 * TodayUsageStats through observers. The constructor sets the saved value to 0 when it is absent,
 * registers a preferences listener, posts an all-zero stats value and writes the time back, which
 * schedules a refresh. loadData does nothing while the time is 0 and otherwise runs a coroutine on
 * the worker dispatcher. dispose unregisters the listener that the constructor registered.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import androidx.lifecycle.SavedStateHandle;

public final class ScheduledTimeTracker extends DebouncedRefreshViewModel {
    public static final String KEY_NAME;
    public static final Platform ALARM_HELPER = new Platform((byte) 6);
    public static final KProperty[] PROPERTIES = new KProperty[]{new MutablePropertyReference1Impl(ScheduledTimeTracker.class, "m_lTime", "getM_lTime()J", 0)};
    public final SavedStateProperty prefsStore;
    public final MutableLiveData observers;
    public final ContentObserverSync handler;
    public final PrefsListener receiver;

    public ScheduledTimeTracker(SavedStateHandle savedStateStore) {
        Long l = 0L;
        KProperty property = PROPERTIES[0];
        String key = KEY_NAME;
        // The saved-state key is KEY_NAME when it is set, and otherwise the property name m_lTime.
        String name = key != null ? key : ((CallableReference) property).getName();
        // Writes 0L only when no value is stored, so a value restored into the handle is kept.
        if (!savedStateStore.contains(name)) {
            savedStateStore.set(name, l);
        }
        this.prefsStore = new SavedStateProperty(savedStateStore, name);
        this.observers = new MutableLiveData();
        this.handler = new ContentObserverSync(this, 252);
        this.receiver = new PrefsListener(this, (byte) 7);
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        AppUsageSettings.registerPrefsListener(this.receiver);
        // An all-zero stats value gives observers something to show before the first load
        // finishes.
        this.observers.setValue(new TodayUsageStats(0, 0L, 0L, 0L, 0, 0, 0));
        // Writing the current value back leaves it unchanged but calls scheduleRefresh, which
        // starts the first load.
        setLastTime(getLastTime());
    }

    public final void setLastTime(long value) {
        KProperty property = PROPERTIES[0];
        this.prefsStore.setValue(this, property, Long.valueOf(value));
        // Every write schedules a refresh, even when the value did not change.
        scheduleRefresh();
    }

    @Override
    public final void dispose() {
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        PrefsAccess.unregisterListener(this.receiver);
        super.dispose();
    }

    public final long getLastTime() {
        KProperty property = PROPERTIES[0];
        return ((Number) this.prefsStore.getValue(this, property)).longValue();
    }

    @Override
    public final Object loadData(Continuation continuation) {
        // A time of 0 means none has been set, so nothing is loaded. If the coroutine suspends,
        // that marker is passed back so the caller suspends too; any other result completes as
        // Unit.
        if (getLastTime() == 0) {
            return Unit.INSTANCE;
        }
        Object result = CoroutineLauncher.runIn(DispatcherPool.WORKER, new StateMachineCoroutine(this, null, (byte) 8), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * The card fragment's tracker (its own ViewModelProvider store, built with the fragment's
     * SavedStateHandle). The Kotlin companion's `from` (UsageTracker/ChartLogger in the card files).
     */
    public static ScheduledTimeTracker from(androidx.fragment.app.Fragment fragment) {
        // The ViewModelProvider is scoped to the fragment, so repeated calls from the same
        // fragment return the same tracker.
        return new androidx.lifecycle.ViewModelProvider(fragment).get(ScheduledTimeTracker.class);
    }

    /**
     * Binds a dashboard card to today's stats, as the other cards bind their models: the content
     * observer follows the view lifecycle, the dashboard's refresh requests reach the tracker
     * (UiUpdateHandler kind 10 = scheduleRefresh), and each TodayUsageStats value goes to observer.
     */
    public static void observe(androidx.fragment.app.Fragment fragment, androidx.lifecycle.Observer observer) {
        ScheduledTimeTracker tracker = from(fragment);
        androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // handler is added to the view's lifecycle, so its lifecycle events follow the fragment's
        // view and not the fragment itself.
        owner.getLifecycle().addObserver(tracker.handler);
        new androidx.lifecycle.ViewModelProvider(fragment).get(EventViewModel.class)
                .observeRefresh(owner, new UiUpdateHandler(tracker, (byte) 10));
        tracker.observers.observe(owner, observer);
    }

    static {
        String name = ScheduledTimeTracker.class.getName();
        KEY_NAME = name.concat("");
    }
}
