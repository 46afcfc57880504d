/*
 * Adds a package to (action 0) or removes it from (action 1) the apps left out of notification
 * tracking. Run through DateSizeUtils.runWithUnlock, so it may wait for the PIN screen; the store
 * saves the set and its listener tells the rest of the app.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class AppActionTask implements Runnable {
    public final Context context;
    public final int action;
    public final String packageName;

    public AppActionTask(Context context, int action, String packageName) {
        this.context = context;
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        NotyIgnoredAppsStore store = NotyIgnoredAppsStore.getInstance(this.context);
        // getIgnoredApps loads the set into the store (it returns null only while it is empty). The
        // loaded set may be the preferences' own, so a copy is changed and stored back.
        store.getIgnoredApps();
        Set apps = new HashSet(store.ignoredApps);
        boolean changed = this.action == 0 ? apps.add(this.packageName) : apps.remove(this.packageName);
        if (changed) {
            store.ignoredApps = apps;
            store.saveIgnoredApps();
        }
    }
}
