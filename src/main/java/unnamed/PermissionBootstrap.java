/*
 * Runs once when the class loads. Without the INTERNET permission it disables the component
 * through setComponentEnabled; otherwise it starts AdSdkInit with an ExitTask wrapping a new
 * refresher, which REFRESHER holds in either case.
 */
package unnamed;

import java.util.Random;

public abstract class PermissionBootstrap {
    public static final ActivityRefresher REFRESHER;

    static {
        Random random = AppBase.random;
        AppBase app = CoroutineUtils.defaultScope();
        ActivityRefresher activityRefresher = new ActivityRefresher();
        if (!DeviceUtils2.hasPermission(app, "android.permission.INTERNET")) {
            ActivityRefresher.setComponentEnabled(app, false);
        } else {
            AdSdkInit.start(new ExitTask(4, activityRefresher));
        }
        REFRESHER = activityRefresher;
    }
}
