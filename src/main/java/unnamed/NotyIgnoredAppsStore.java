/*
 * Keeps one process-wide cache of the package names stored under "apps" in the multi-process
 * preference file "noty_dont_track". The set is loaded lazily on first read. The instance listens
 * to that file: outside the main process a change drops the cache, and inside it the change posts
 * NotyIgnoredAppsChangeEvent. saveIgnoredApps writes the cached set back with version 1, and
 * isIgnored checks a package against the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.Set;

public final class NotyIgnoredAppsStore implements PrefChangeListener {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile NotyIgnoredAppsStore instance;
    public final Context context;
    public Set ignoredApps;

    public NotyIgnoredAppsStore(Context context) {
        Context applicationContext;
        // A null context falls back to CoroutineUtils.defaultScope(), so callers may pass null.
        if (context == null) {
            applicationContext = CoroutineUtils.defaultScope();
        } else {
            applicationContext = context.getApplicationContext();
        }
        this.context = applicationContext;
        // Registration happens once per instance, and there is only one instance, so each change
        // notifies one listener.
        MultiProcessPreferencesManager.getPreferences(this.context, "noty_dont_track").registerListener(this);
    }

    /**
     * The first caller's context is kept, and contexts passed later are ignored.
     */
    public static NotyIgnoredAppsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (NotyIgnoredAppsStore.class) {
                if (instance == null) {
                    instance = new NotyIgnoredAppsStore(context);
                }
            }
        }
        return instance;
    }

    /** getIgnoredApps under the names the settings summaries use (getNames, getIgnoredPackages). */
    public final Set getNames() {
        return getIgnoredApps();
    }

    public final Set getIgnoredPackages() {
        return getIgnoredApps();
    }

    public final Set getIgnoredApps() {
        if (this.ignoredApps == null) {
            Context context = this.context;
            PrefStore prefStore = MultiProcessPreferencesManager.getPreferences(context, "noty_dont_track");
            Set set = prefStore.getStringSet("apps", null);
            // A missing stored set becomes a new empty set, so the load runs once and is not
            // repeated.
            this.ignoredApps = set == null ? new MutableScatterSet().asMutableSet() : set;
            int intValue = prefStore.getInt("v", 0);
            // A stored version above 1 is only logged, and the loaded set is still used.
            if (intValue >= 1 && intValue > 1) {
                Diagnostics2.logEvent(context, "the noty ignored apps file version is " + intValue + ", not support!");
            }
        }
        // An empty set is returned as null, so callers must check for null, as isIgnored does.
        if (this.ignoredApps.size() != 0) {
            return this.ignoredApps;
        }
        return null;
    }

    // Drops the cached set outside the main process and notifies listeners in the main process.
    @Override
    public final void onValue(String key) {
        boolean isMainProcess = CoroutineUtils.defaultScope().isMainProcess;
        if (this.ignoredApps != null && !isMainProcess) {
            // The next getIgnoredApps call rereads the preference file and picks up another
            // process's write.
            this.ignoredApps = null;
        }
        if (isMainProcess) {
            EventBus2.INSTANCE.post(NotyIgnoredAppsChangeEvent.INSTANCE);
        }
    }

    public final void saveIgnoredApps() {
        Context context = this.context;
        PrefStore prefStore = MultiProcessPreferencesManager.getPreferences(context, "noty_dont_track");
        PrefsEditor prefsEditor = new PrefsEditor(prefStore);
        prefsEditor.putStringSet("apps", this.ignoredApps);
        // The version is written with each save, matching the value getIgnoredApps accepts without
        // logging.
        prefsEditor.putInt(1, "v");
        prefsEditor.commit(true);
        MyBackupAgent.notifyDataChanged(context);
    }

    /**
     * A null or empty package name returns false without loading the set.
     */
    public final boolean isIgnored(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Set set = getIgnoredApps();
            if (set != null && set.contains(packageName)) {
                return true;
            }
        }
        return false;
    }
}
