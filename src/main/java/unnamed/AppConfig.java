/*
 * The application's run-time configuration under the name HttpUrlBuilder reads (AppConfig.get()).
 * useAlarms: whether the usage checks are set as AlarmManager alarms (delivered to BgRecv, they
 * survive the process) rather than posted on the main handler (CheckerCallback tasks, only while the
 * process lives). My reading: the handler is used while the tracking service BgSrvc runs (state 2),
 * which keeps the process alive; otherwise alarms. Other members callers name (random, DEBUG,
 * appName, getDisplayName, isEnabled...) are added by their owners.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

public final class AppConfig {
    /** Whether this is a debug build (BaseApplication.isDebug). */
    public static final boolean DEBUG = BaseApplication.isDebug;

    public final boolean useAlarms;

    private AppConfig(boolean useAlarms) {
        this.useAlarms = useAlarms;
    }

    public static AppConfig get() {
        return new AppConfig(BgSrvc.instance == null || BgSrvc.serviceState.get() != 2);
    }

    /** The running application (UsageLogChartFragment2 reads its getDisplayName()). */
    public static AppBase getInstance() {
        return CoroutineUtils.defaultScope();
    }
}
