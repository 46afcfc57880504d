/*
 * Deferred action that runs the block stored in onGranted once storage access is settled. The
 * block runs at once when DeviceFeatures2.isQOrLater() is true; otherwise it runs only if
 * launchPermissionRequest on the current PrefsWnd returns true for the external storage read and
 * write permissions. Both type values run the same steps.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

public final class PermissionCheckAction implements CloseBlock {
    public final byte type;
    public final RequestActivity activity;
    public final MutableState onGranted;
    public final MutableState prefsWndRef;

    public PermissionCheckAction(RequestActivity requestActivity, MutableState delegateMarker, MutableState delegateMarker2, byte type) {
        this.type = type;
        this.activity = requestActivity;
        this.onGranted = delegateMarker;
        this.prefsWndRef = delegateMarker2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                // The || short-circuits, so no permission request is launched when the first check
                // passes. Both MutableState values are read at invoke time, not at construction.
                if (DeviceFeatures2.isQOrLater() || RuntimePermissionsWnd.launchPermissionRequest((PrefsWnd) this.prefsWndRef.getValue(), 0, this.activity, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    ((CloseBlock) this.onGranted.getValue()).invoke();
                }
                return kc0.鷫;
            default:
                AppUsageSettings appUsageSettings2 = PrefsWnd.prefsHelper;
                if (DeviceFeatures2.isQOrLater() || RuntimePermissionsWnd.launchPermissionRequest((PrefsWnd) this.prefsWndRef.getValue(), 0, this.activity, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    ((CloseBlock) this.onGranted.getValue()).invoke();
                }
                return kc0.鷫;
        }
    }
}
