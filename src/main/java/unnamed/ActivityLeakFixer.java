/*
 * Follows the lifecycle of one activity, known both by reference and by the hashCode taken at
 * construction. started and destroyed are set only by callbacks for that same instance, and a
 * destroy also drops the reference. After a destroy, if the activity was never started, a pause of
 * an activity that passes two checks posts a ReleaseTask at the front of mainHandler's queue: its
 * token, read through ActivityRecreateHelper.tokenField, must be identical to pendingToken, and
 * its hashCode must equal the saved one. leakFixed then blocks any repeat. pendingToken is public
 * and is not assigned here, so the caller sets it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLeakFixer implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public final int activityHash;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean leakFixed = false;
    public Object pendingToken;

    public ActivityLeakFixer(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if(this.destroyed && !this.leakFixed) {
            if(!this.started) {
                Object token = this.pendingToken;
                try {
                    Object nextToken = ActivityRecreateHelper.tokenField.get(activity);

                    // only an activity still holding the tracked token is handled
                    if(nextToken != token) {
                        return;
                    }

                    int activityHash = activity.hashCode();
                    if(activityHash == this.activityHash) {
                        Object owner = ActivityRecreateHelper.mainThreadField.get(activity);
                        ActivityRecreateHelper.mainHandler.postAtFrontOfQueue(new ReleaseTask(owner, nextToken, (byte)(2)));
                        this.leakFixed = true;
                        this.pendingToken = null;
                    }
                } catch (Throwable e) {}
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

}
