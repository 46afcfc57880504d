package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.RootUninstallProxyWnd;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Runs the given shell commands as root (su, through DeviceUtils.runWithSeContext), collecting
 * their output, and reports a root uninstall of packageName to a window held through a
 * WeakReference, so a finished window is not kept alive; every step is skipped once the window
 * is gone.
 */
@SuppressWarnings("deprecation")
public final class RootUninstallTask extends AsyncTask<String, Void, Object> {

    /** What the commands printed (stdout and stderr). */
    public final StringBuilder output = new StringBuilder();

    public WeakReference<RootUninstallProxyWnd> activityRef;
    public String packageName;

    @Override
    protected final Object doInBackground(String... commands) {
        int code = -1;
        for (String command : commands) {
            code = DeviceUtils.runWithSeContext(output, command);
        }
        return code;
    }

    @Override
    public final void onPreExecute() {
        final RootUninstallProxyWnd activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            activity.statusText.setText(activity.getString(R.string.uninstalling, packageName));
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        final String packageName = this.packageName;
        final RootUninstallProxyWnd activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            final StringBuilder sb = output;
            // Success is judged only by the output containing "success" in any case; any other
            // output counts as failure.
            if (sb.toString().toLowerCase(Locale.US).contains("success")) {
                DebugLog.logEvent(activity, "root uninstall " + packageName + ", success");
                activity.setResult(Activity.RESULT_OK);
            } else {
                DebugLog.logEvent(activity, "root uninstall " + packageName + ", error");
                DebugLog.logEvent(activity, sb.toString());
                ApplicationInfo appInfo = null;
                final PackageManager pm = activity.getPackageManager();
                try {
                    // A failed lookup leaves appInfo null, so no fallback uninstall is launched.
                    appInfo = pm.getApplicationInfo(packageName, 0);
                } catch (Exception ignored) {
                }
                // The package is still installed: fall back to the regular uninstall flow
                if (appInfo != null && EventLogHelper.asActivity(activity) != null) {
                    UninstallLauncher.startUninstall(100, activity, packageName);
                }
            }
            // The window finishes on both paths, after any fallback launch.
            activity.finish();
        }
    }
}
