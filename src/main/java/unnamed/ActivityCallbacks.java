/*
 * The process-wide activity observer BaseApplication.onCreate registers in the main process,
 * before the session tracker (AppLifecycleTracker). Only the registration survives in the tree:
 * nothing reads state from this object and no body of it was found (none of the tree's
 * ActivityLifecycleCallbacks fits: ActivityLeakFixer and ActivityLifecycleObserver are bound to
 * one activity or target, ActivityLifecycleWatcher and AppLifecycleTracker are registered
 * separately), so it observes without acting.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final ActivityCallbacks instance = new ActivityCallbacks();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
