/*
 * Holds process-wide static state. When the class first loads it may start a coroutine, but only
 * if RuntimeChecks is enabled and the current AppBase reports ready. In that case it launches
 * CoroutineTask2 with the application context on Dispatchers2.DEFAULT.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

public abstract class ContentState {
    public static final ArrayList pendingItems = new ArrayList();
    /** The same list under the name the loaders read it by (TaskSuspendLambda, JobWorkerCoroutine). */
    public static final ArrayList items = pendingItems;
    public static final AdUpdateCallback startupLock = new AdUpdateCallback();

    static {
        // The "last used apps" notification object (StartupMarker) and its tracking check (RuntimeChecks).
        ActiveNotificationList marker = ActiveNotificationList.INSTANCE;
        if (com.lorsaza.gphone.uninstaller.wnd.PrefWnd.isAppUsageV2Enabled()) {
            Random random = AppBase.random;
            AppBase app = CoroutineUtils.currentApp();
            if (!app.ready.get()) {
                app = null;
            }
            if (app != null) {
                Context applicationContext = app.getApplicationContext();
                // the "last used apps" notification in line with its setting
                ActiveNotificationList.refresh(applicationContext);
            }
        }
    }
}
