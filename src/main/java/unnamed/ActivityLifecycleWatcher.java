/*
 * Registered by BaseApplication.onCreate: gives every activity the app theme (and the contrast
 * overlay) chosen by the application's theme helper before the activity builds its views. From
 * API 29 that happens in onActivityPreCreated, before Activity.onCreate; earlier platforms only
 * get onActivityCreated, which runs inside super.onCreate, before subclasses set their content.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final TaggedHolder helper;

    public ActivityLifecycleWatcher(TaggedHolder helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // activities keep DayNight styles; AppCompat resolves night mode for them
        this.helper.applyTheme(activity, false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.helper.applyTheme(activity, false);
        }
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
