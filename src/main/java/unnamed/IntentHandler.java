/*
 * Runtime-permission requester of a host (an Activity or a Fragment; RuntimePermissionsWnd, the
 * PermissionFragment rows). start/startRequest asks for what is not granted yet: the special
 * permissions (overlay, usage access, write settings, all-files access) through their settings
 * screens, the others through the system prompt, after an explanation built from the labels
 * (permission -> description) when showRationale is set and the system says one is due. A prompt
 * that the system no longer shows (permanently denied) sends the user to the app's settings page
 * when autoRequest is set. The answer comes back through onRequestPermissionsResult /
 * onActivityResult with this request code and is delivered to the host: granted ones to
 * ListUpdater.updateArrayList, denied ones to ListUpdater.updateList, and, once everything is
 * granted, the host method annotated @OnPermissionResult(RESULT_OK) is called.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class IntentHandler {
    public final Object host;
    public final int requestCode;
    public final MutableArrayMap labels;
    public final String[] permissions;
    public boolean showRationale;
    public boolean autoRequest = true;
    /** The system prompt was shown for this request (so a denial without rationale is final). */
    public boolean prompted;
    /** The app's settings page was opened once for a permanently denied prompt. */
    public boolean appSettingsShown;
    /** The special permission whose settings screen was opened last. */
    private String settingsShown;

    public IntentHandler(Object host, int requestCode, boolean showRationale, MutableArrayMap labels, String[] permissions) {
        this.host = host;
        this.requestCode = requestCode;
        this.showRationale = showRationale;
        this.labels = labels;
        this.permissions = permissions;
    }

    public static IntentHandler create(Object host, int requestCode, boolean showRationale, MutableArrayMap labels, String[] permissions) {
        return new IntentHandler(host, requestCode, showRationale, labels, permissions);
    }

    public Context getContext() {
        return this.host instanceof Fragment ? ((Fragment) this.host).getContext() : (Context) this.host;
    }

    public Activity getActivity() {
        return this.host instanceof Fragment ? ((Fragment) this.host).getActivity() : (Activity) this.host;
    }

    public void start() {
        startRequest();
    }

    public void startRequest() {
        final Context context = getContext();
        final Activity activity = getActivity();
        if (context == null || activity == null) {
            return;
        }
        final ArrayList<String> runtime = new ArrayList<>();
        for (String permission : this.permissions) {
            if (DeviceUtils2.hasAllPermissions(context, permission)) {
                continue;
            }
            final Intent settings = settingsIntentFor(context, permission);
            if (settings != null) {
                // one special permission at a time; the settings return re-enters through onActivityResult
                this.settingsShown = permission;
                startForResult(settings);
                return;
            }
            runtime.add(permission);
        }
        if (runtime.isEmpty()) {
            deliver();
            return;
        }
        final String[] asked = runtime.toArray(new String[0]);
        if (this.showRationale) {
            final StringBuilder text = new StringBuilder();
            for (String permission : asked) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    final Object label = this.labels != null ? this.labels.get(permission) : null;
                    if (label != null && text.indexOf(label.toString()) < 0) {
                        if (text.length() > 0) {
                            text.append("\n\n");
                        }
                        text.append(label);
                    }
                }
            }
            if (text.length() > 0) {
                this.showRationale = false;
                new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> request(asked))
                        .show();
                return;
            }
        }
        request(asked);
    }

    public void request(String[] asked) {
        this.prompted = true;
        if (this.host instanceof Fragment) {
            ((Fragment) this.host).requestPermissions(asked, this.requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) this.host, asked, this.requestCode);
        }
    }

    /** True when the result is this request's (and was handled). */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return false;
        }
        final Activity activity = getActivity();
        if (this.autoRequest && activity != null && this.prompted && !this.appSettingsShown) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                // denied and no rationale due: the system won't ask again, the app's settings page can
                if (grantResults[i] != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    this.prompted = false;
                    this.appSettingsShown = true;
                    startForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    return true;
                }
            }
        }
        deliver();
        return true;
    }

    /** Return from a settings screen this requester opened. */
    public void onActivityResult(int requestCode) {
        if (requestCode != this.requestCode) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (this.appSettingsShown) {
            deliver();
            return;
        }
        // go on with the next special permission, or report
        for (String permission : this.permissions) {
            if (permission.equals(this.settingsShown) && !DeviceUtils2.hasAllPermissions(context, permission) && settingsIntentFor(context, permission) != null) {
                deliver();
                return;
            }
        }
        startRequest();
    }

    public void startForResult(Intent intent) {
        try {
            if (this.host instanceof Fragment) {
                ((Fragment) this.host).startActivityForResult(intent, this.requestCode);
            } else {
                ((Activity) this.host).startActivityForResult(intent, this.requestCode);
            }
        } catch (Throwable e) {
            DebugLog.reportError("IntentHandler.startForResult()", e);
            deliver();
        }
    }

    public void deliver() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final ArrayList<String> granted = new ArrayList<>();
        final ArrayList<String> denied = new ArrayList<>();
        for (String permission : this.permissions) {
            (DeviceUtils2.hasAllPermissions(context, permission) ? granted : denied).add(permission);
        }
        if (this.host instanceof ListUpdater) {
            if (!granted.isEmpty()) {
                ((ListUpdater) this.host).updateArrayList(granted);
            }
            if (!denied.isEmpty()) {
                ((ListUpdater) this.host).updateList(denied);
                return;
            }
        }
        if (denied.isEmpty()) {
            callResultMethod(Activity.RESULT_OK);
        }
    }

    public void callResultMethod(int resultCode) {
        for (Method method : this.host.getClass().getMethods()) {
            final OnPermissionResult mark = method.getAnnotation(OnPermissionResult.class);
            if (mark != null && mark.value() == resultCode && method.getParameterTypes().length == 0) {
                try {
                    method.invoke(this.host);
                } catch (Throwable e) {
                    DebugLog.reportError("IntentHandler.callResultMethod()", e);
                }
                return;
            }
        }
    }

    /** The settings screen of a special (non-prompt) permission, or null for a runtime one. */
    public static Intent settingsIntentFor(Context context, String permission) {
        final Uri pkg = Uri.fromParts("package", context.getPackageName(), null);
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
            case Manifest.permission.WRITE_SETTINGS:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, pkg);
            case "android.permission.PACKAGE_USAGE_STATS":
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg) : null;
            default:
                return null;
        }
    }
}
