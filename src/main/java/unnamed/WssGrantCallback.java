/*
 * Logs the outcome of a task that tries to grant WRITE_SECURE_SETTINGS. Failure details are logged
 * when the result code is nonzero or the output mentions "not allowed". It always logs whether the
 * permission is held afterwards.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

public final class WssGrantCallback extends TaskCallback {
    public final Context appContext;

    /**
     * Keeps only the application context, not the activity.
     */
    public WssGrantCallback(FragmentActivity activity) {
        super();
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public final void onResult(Object unused) {
        Void result = (Void) unused;
        int code = this.resultCode;
        StringBuilder message = this.resultMessage;
        Context context = this.appContext;
        // The output is lower-cased with Locale.US, so matching the lower-case phrase ignores case
        // and device locale.
        if (code != 0 || TextHelper.contains(message.toString().toLowerCase(Locale.US), "not allowed")) {
            Diagnostics2.logEvent(context, "failed to grant WSS");
            Diagnostics2.logEvent(context, message.toString());
        }

        Diagnostics2.logEvent(context, "grant WSS: ".concat(DeviceUtils2.hasAllPermissions(context, "android.permission.WRITE_SECURE_SETTINGS") ? "Y" : "N"));
    }

}
