/*
 * The system's own records about this app's processes, for the diagnostic log file (AppLogWnd):
 * getFirstLog lists why recent processes ended (ApplicationExitInfo, Android 11+), getSecondLog how
 * recent processes were started (ApplicationStartInfo, Android 15+). Each record is one line;
 * an empty string when the platform has none or refuses the query.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.os.Build;

import java.util.List;

public final class LogSource {
    public static final LogSource INSTANCE = new LogSource();

    private LogSource() {
    }

    public static String getFirstLog(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            List<ApplicationExitInfo> infos = am == null ? null : am.getHistoricalProcessExitReasons(null, 0, 0);
            if (infos != null) {
                for (ApplicationExitInfo info : infos) {
                    sb.append(info).append('\n');
                }
            }
        } catch (Exception e) {
            // no records
        }
        return sb.toString();
    }

    public static String getSecondLog(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            List<ApplicationStartInfo> infos = am == null ? null : am.getHistoricalProcessStartReasons(0);
            if (infos != null) {
                for (ApplicationStartInfo info : infos) {
                    sb.append(info).append('\n');
                }
            }
        } catch (Exception e) {
            // no records
        }
        return sb.toString();
    }
}
