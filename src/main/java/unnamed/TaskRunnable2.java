/*
 * Runnable that applies one change to a stored name set, chosen by kind. Kind 0 removes the name
 * from NameChecker's set and saves only if the name was present. Any other kind adds the name to
 * IgnoredAppsManager's ignored set and saves only if the name was new. Skipping the save when the
 * set is unchanged avoids rewriting storage for absent or duplicate names.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import androidx.collection.MutableScatterSet;

public final class TaskRunnable2 implements Runnable {
    public final byte kind;
    public final Context context;
    public final String name;

    public TaskRunnable2(Context context, String name, byte kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        String name = this.name;
        Context context = this.context;
        switch (b) {
            case 0:
                NotyIgnoredAppsStore nameChecker = NotyIgnoredAppsStore.getInstance(context);
                Set names = nameChecker.getIgnoredApps();
                if (names != null && names.remove(name)) {
                    nameChecker.saveIgnoredApps();
                    return;
                }
                return;
            default:
                IgnoredAppsManager instance = IgnoredAppsManager.getInstance(context);
                Set ignoredApps = instance.getIgnoredApps();
                if (ignoredApps == null) {
                    // The new synchronized set is stored in the manager's ignoredApps field before
                    // the add, so the added name is held by the manager rather than only by a
                    // local set.
                    ignoredApps = Collections.synchronizedSet(new MutableScatterSet().asMutableSet());
                    instance.ignoredApps = ignoredApps;
                }
                if (ignoredApps.add(name)) {
                    instance.saveIgnoredApps();
                    return;
                }
                return;
        }
    }
}
