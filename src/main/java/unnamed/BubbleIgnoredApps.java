/*
 * Keeps one process-wide set of package names that the bubble ignores, filled lazily from the
 * multi-process preference file "bubble_ignored_apps" and written back whole by save. Reads, loads
 * and saves all synchronize on the set itself, and the loaded flag is checked both outside and
 * inside that lock, so the file is read once per cache lifetime. The static initializer registers
 * one listener on the same file, so a change there resets or refreshes state depending on the
 * process.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import androidx.collection.ScatterSetKt;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.Random;
import java.util.Set;

public final class BubbleIgnoredApps implements PrefChangeListener {
    public static final AppBase appContext;
    public static boolean loaded;
    public static final Set ignoredApps;

    /**
     * Null or empty names return false without touching the file. Any other name loads the file
     * first if needed, and the nested lock on the same set is reentrant.
     */
    public static final boolean isIgnored(String packageName) {
        if (packageName != null && packageName.length() != 0) {
            synchronized (ignoredApps) { return getIgnoredApps().contains(packageName); }
        } else {
            return false;
        }
    }

    /**
     * Loads at most once until onValue (a change of the file) clears the flag. A stored "v" above 1 is only
     * logged, and the loaded names are still used. A missing "v" reads as 0 and is accepted.
     */
    public static Set getIgnoredApps() {
        if (!loaded) {
            synchronized (ignoredApps) {
                if (!loaded) {
                    AppBase instance = appContext;
                    PrefStore preferences = MultiProcessPreferencesManager.getPreferences(instance, "bubble_ignored_apps");
                    // A missing "apps" key yields null, which leaves the set empty but still marks
                    // it loaded.
                    Set stored = preferences.getStringSet("apps", null);
                    if (stored != null) {
                        ignoredApps.addAll(stored);
                    }
                    int aCConsts = preferences.getInt("v", 0);
                    if (aCConsts >= 1 && aCConsts > 1) {
                        Diagnostics2.logEvent(instance, "the bubble ignored apps file version is " + aCConsts + ", not support!");
                    }
                    loaded = true;
                }
            }
        }

        return ignoredApps;
    }

    /**
     * Writes the set exactly as held in memory, with version 1, while holding its lock so no
     * reload can clear it halfway; the backup agent is told only after the lock is released.
     */
    public static void save() {
        synchronized (ignoredApps) {
            Set set = ignoredApps;
            AppBase instance = appContext;
            PrefStore preferences = MultiProcessPreferencesManager.getPreferences(instance, "bubble_ignored_apps");
            preferences.getClass();
            PrefsEditor editor = new PrefsEditor(preferences);
            editor.putStringSet("apps", set);
            editor.putInt(1, "v");
            editor.commit(true);
        }

        MyBackupAgent.notifyDataChanged(appContext);
    }

    /**
     * The key is ignored, so any change to the file lands here. Only non-main processes drop their
     * cache, so their next isIgnored reloads from the file; the main process keeps its in-memory
     * set and only posts an event.
     */
    @Override
    public final void onValue(String key) {
        if (!appContext.isMainProcess) {
            synchronized (ignoredApps) {
                ignoredApps.clear();
                loaded = false;
            }
        }

        if (appContext.isMainProcess) {
            EventBus2.INSTANCE.post(ActivityTokenHelper.KIND_1);
        } else {
            HighUsageBubbleSrvc.refresh(appContext);
        }
    }

    static {
        BubbleIgnoredApps event = new BubbleIgnoredApps();
        Random random = AppBase.random;
        appContext = CoroutineUtils.defaultScope();
        ignoredApps = ScatterSetKt.mutableScatterSetOf().asMutableSet();
        // Registration comes last because onValue uses appContext and ignoredApps, which must
        // already be assigned.
        MultiProcessPreferencesManager.getPreferences(appContext, "bubble_ignored_apps").registerListener(event);
    }
}
