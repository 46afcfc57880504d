/*
 * Keeps three counts on the shared BaseApplication through activity lifecycle callbacks: appState
 * is activities created minus destroyed, counter is started minus stopped, and unusedCounter is
 * resumed minus paused. isReady goes up when the first activity starts, and it is cleared when the
 * started count or the created count drops to zero outside a configuration change. The last
 * destroy that is not a configuration change also ends the session, and every destroy and every
 * pause saves it. Create and destroy may call ProcessHelper.killProcess when a debugger is
 * attached or the app is debuggable.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public Activity resumedActivity;
    public Activity lastActivity;
    public final BaseApplication tracker;

    public AppLifecycleTracker(BaseApplication trackerObject) {
        tracker = trackerObject;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        BaseApplication tracker = this.tracker;
        tracker.appState++;
        // appState reaching 1 means this is the only live activity; a null bundle means a fresh
        // start rather than a restore, so readiness is reset only then.
        if (tracker.appState == 1) {
            if (bundle == null) {
                tracker.isReady = false;
                SessionListener[] callbacks = tracker.getListeners();
                if (callbacks != null) {
                    for (SessionListener callback : callbacks) {
                        callback.getClass();
                    }
                }
            }
        }
        final long now = System.currentTimeMillis();
        // The debugger check runs only when the millisecond clock is even, so about half of all
        // creates perform it.
        if ((now % 2L) == 0L) {
            if (Debug.isDebuggerConnected()) {
                ProcessHelper.killProcess();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        BaseApplication tracker = this.tracker;
        tracker.appState--;
        if (activity.equals(lastActivity)) {
            lastActivity = null;
        }
        // The isChangingConfigurations test stops a rotation, which destroys and recreates the
        // activity, from ending the session.
        if (tracker.appState == 0 && !activity.isChangingConfigurations()) {
            tracker.isReady = false;
            tracker.endSession(true);
        }
        tracker.saveSession();
        final long now = System.currentTimeMillis();
        // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
        if ((now % 2L) == 1L) {
            if ((activity.getApplicationInfo().flags & 2) == 2) {
                ProcessHelper.killProcess();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        BaseApplication tracker = this.tracker;
        tracker.unusedCounter--;
        resumedActivity = null;
        // getSessionTime is called while lastResumeTime still holds the elapsedRealtime stamp set
        // in onActivityResumed, before it is zeroed.
        tracker.getSessionTime();
        tracker.lastResumeTime = 0L;
        tracker.saveSession();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        tracker.lastResumeTime = SystemClock.elapsedRealtime();
        tracker.unusedCounter++;
        resumedActivity = activity;
        lastActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        BaseApplication tracker = this.tracker;
        tracker.counter++;
        lastActivity = activity;
        if (tracker.counter == 1 && !tracker.isReady) {
            tracker.isReady = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        BaseApplication tracker = this.tracker;
        tracker.counter--;
        if (activity.equals(lastActivity)) {
            lastActivity = null;
        }
        // As in onActivityDestroyed, a configuration change does not count as the app leaving the
        // foreground.
        if (tracker.counter == 0 && !activity.isChangingConfigurations()) {
            tracker.isReady = false;
        }
    }
}
