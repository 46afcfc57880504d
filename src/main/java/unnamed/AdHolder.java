/*
 * Singleton subclass of AdLog. It also has helpers that test whether a component's class extends a
 * given class and that post a DeferredActivityTask to the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;

public final class AdHolder extends AdLog {
    /**
     * Returns false for a null component or a class name that cannot be loaded; only
     * ClassNotFoundException is caught.
     */
    public static boolean isComponentOf(ComponentName componentName, Class cls) {
        if (componentName != null) {
            try {
                if (cls.isAssignableFrom(Class.forName(componentName.getClassName()))) {
                    return true;
                }
            } catch (ClassNotFoundException unused) {
            }
        }
        return false;
    }

    public static void postDeferred(Activity activity) {
        ActivityAdGate deferredActivityTask = new ActivityAdGate(activity);
        // The task holds the activity in activityRef; if that reference is already cleared,
        // nothing is posted.
        Activity activity2 = deferredActivityTask.activityRef.get();
        if (activity2 != null) {
            long j = 0;
            // Only the first post after ActivityAdGate.enabled was set waits 800 ms. It clears the
            // flag, so later posts run with a delay of 0.
            if (ActivityAdGate.enabled) {
                ActivityAdGate.enabled = false;
                j = 800;
            }
            ((ActivityMixin) activity2).PostDelayed(deferredActivityTask, j);
        }
    }

    public static AdHolder getInstance() {
        // Double-checked creation: the second null check, made under the class lock, keeps two
        // threads from each creating an instance.
        if (AdLog.instance == null) {
            synchronized (AdHolder.class) {
                if (AdLog.instance == null) {
                    AdLog.instance = new AdHolder();
                }
            }
        }
        return AdLog.instance;
    }
}
