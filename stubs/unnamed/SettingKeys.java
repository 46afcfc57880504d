/*
 * Stand-in for the private store of Glance's GlanceAppWidgetManager that R8 merged into the app
 * (its companion's dataStoreSingleton, the appManagerDataStore delegate and providersKey, none
 * reachable from Java). SwitchedTask kind 3 (getOrCreateDataStore) creates the store once under
 * `lock`; TaskCoroutine kind 17 (updateReceiver's updateData block) writes `packagesKey`; run() is
 * the manager's cleanReceivers (ScheduleJobsLambda block 13), done by the library's own manager.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.glance.appwidget.GlanceAppWidgetManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;

public final class SettingKeys {
    /** The monitor the library synchronizes on while it creates the shared store. */
    public static final Object lock = new Object();
    /** dataStoreSingleton: the store once created. */
    public static DataStore cached;
    /** The `by preferencesDataStore(name = "GlanceAppWidgetManager")` delegate. */
    public static final StoreFactory factory = new StoreFactory("GlanceAppWidgetManager");
    /** providersKey: the set of receiver class names ("list::Providers"). */
    public static final StringKey packagesKey = new StringKey("list::Providers");
    /** The companion (providerKey). */
    public static final SettingNames names = new SettingNames();

    public final Context appContext;

    public SettingKeys(Context appContext) {
        this.appContext = appContext;
    }

    /** cleanReceivers: drops the stored receivers that are no longer installed. Blocks until done. */
    public void run() throws InterruptedException {
        GlanceAppWidgetManager manager = new GlanceAppWidgetManager(appContext);
        Function2 block = (scope, continuation) -> manager.cleanReceivers$glance_appwidget((Continuation) continuation);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The preferencesDataStore delegate: create(context, property) = getValue. */
    public static final class StoreFactory {
        private final ReadOnlyProperty delegate;

        StoreFactory(String name) {
            // The library defaults: no corruption handler, no migrations, an IO scope with a SupervisorJob.
            kotlin.jvm.functions.Function1 noMigrations = context -> java.util.Collections.emptyList();
            this.delegate = PreferenceDataStoreDelegateKt.preferencesDataStore(name, null, noMigrations,
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
        }

        public Object create(Context context, KProperty property) {
            return delegate.getValue(context, property);
        }
    }
}
