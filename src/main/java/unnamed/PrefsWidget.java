/*
 * Base for a named Preferences DataStore. The constructor builds a preferences delegate keyed by
 * name, running on an IO scope with its own Job, replacing corrupted files through a
 * CorruptionRecovery handler and applying migrations from MigrationsProvider. getDataStore
 * resolves the application from a lazy, gets the store from the delegate for that context, and
 * records it in the shared ScatterMapHolder map under the name.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public abstract class PrefsWidget {
    /**
     * Property reference handed to the delegate's getValue, describing m_oDataStore as a DataStore
     * property read from a Context.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{new ReflectedMethodWrapper(PrefsWidget.class, "m_oDataStore", "getM_oDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
    public final String name;
    public final Lazy dataStoreState;
    public final PreferenceDataStoreSingletonDelegate dataStoreDelegate;
    public final Lazy sharedDataStoreState;
    /** The store name and the lazy application under the names MultiCaseLambda2 (kind 11) reads. */
    public final String key;
    public final Lazy appContext;

    public PrefsWidget(String key) {
        this.name = key;
        AppSupplier appSupplier = new AppSupplier(14);
        this.dataStoreState = LazyKt.lazy(appSupplier);
        // A fresh Job on the IO dispatcher gives the store a scope of its own, not bound to any
        // caller's lifecycle.
        kotlinx.coroutines.CoroutineScope scope = AppHelper.createScope(Dispatchers2.IO.plus(ViewFinder2.newJob()));
        ReplaceFileCorruptionHandler handler = new ReplaceFileCorruptionHandler<>(new MultiCaseLambda2(11, this));
        MigrationsProvider migrations = new MigrationsProvider(6);
        this.dataStoreDelegate = new PreferenceDataStoreSingletonDelegate(key, handler, migrations, scope);
        ScopeSpec scopeSpec = new ScopeSpec(10, this);
        this.sharedDataStoreState = LazyKt.lazy(scopeSpec);
        this.key = key;
        this.appContext = this.dataStoreState;
    }

    public final DataStore getDataStore() {
        BaseApplication app = (BaseApplication)dataStoreState.getValue();
        DataStore store = (DataStore)dataStoreDelegate.getValue(app, PROPERTIES[0]);
        String name = this.name;
        MutableScatterMap map = ScatterMapHolder.scatterMap;
        MutableScatterMap lockedMap = ScatterMapHolder.scatterMap;
        // Remember the first store created for this name.
        synchronized (lockedMap) {
            if (!lockedMap.containsKey(name)) {
                lockedMap.set(name, store);
            }
        }

        return store;
    }
}
