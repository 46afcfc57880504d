/*
 * Performs one of three activity actions, chosen by kind. Kind 0 recreates the activity unless it
 * is finishing, 1 opens EditAntiAddictMsgWnd, and any other value opens EditAppCategory2Wnd. On
 * API 26 and 27, recreation goes through a reflected relaunch method on the activity's main-thread
 * object, bracketed by an ActivityLeakFixer registered for lifecycle callbacks. Every other path
 * ends in Activity.recreate.
 * A subclass's runnable (KIND_ON_ACTIVITY) runs its runOnActivity instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import java.lang.reflect.Method;

public class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final byte kind;

    /**
     * The kind of a subclass's runnable (LicViewUpdater, WeakLifecycleAttacher): run hands the
     * activity to its runOnActivity.
     */
    public static final byte KIND_ON_ACTIVITY = -1;

    public ActivityRunnable(Activity activity) {
        this(activity, KIND_ON_ACTIVITY);
    }

    /** What a subclass does on its activity. */
    public void runOnActivity(Activity activity) {
    }

    public ActivityRunnable(Activity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        Activity activity = this.activity;
        if (b == KIND_ON_ACTIVITY) {
            runOnActivity(activity);
            return;
        }
        switch (b) {
            case 0:
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreateHelper.mainHandler;
                    Method method = ActivityRecreateHelper.requestRelaunchActivityMethod;
                    // API 28 and later always use the platform recreate directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 a missing relaunch method skips the reflective path. That
                    // path also needs at least one performStop method to have been resolved.
                    if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) || method != null) {
                        if (ActivityRecreateHelper.performStopActivity3ParamsMethod != null || ActivityRecreateHelper.performStopActivity2ParamsMethod != null) {
                            // any failure falls back to a plain recreate
                            try {
                                // The token and main-thread objects are read reflectively; if
                                // either is null, control falls through to the plain recreate
                                // below.
                                Object obj = ActivityRecreateHelper.tokenField.get(activity);
                                if (obj != null) {
                                    Object obj2 = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        ActivityLeakFixer activityLeakFixer = new ActivityLeakFixer(activity);
                                        application.registerActivityLifecycleCallbacks(activityLeakFixer);
                                        // The fixer is registered and a runnable storing the token
                                        // in it is posted before the relaunch, so both are in
                                        // place when the main handler next runs.
                                        handler.post(() -> activityLeakFixer.pendingToken = obj);
                                        try {
                                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                                                Boolean bool = Boolean.FALSE;
                                                method.invoke(obj2, obj, null, null, 0, bool, null, null, bool, bool);
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            // Because it is posted in finally, the
                                            // unregistering runnable is queued whether the relaunch
                                            // returns or throws. A thrown error then reaches the
                                            // outer catch, and the activity is recreated plainly.
                                            handler.post(() -> application.unregisterActivityLifecycleCallbacks(activityLeakFixer));
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, EditAntiAddictMsgWnd.class));
                return;
            default:
                activity.startActivity(new Intent(activity, EditAppCategory2Wnd.class));
                return;
        }
    }
}
