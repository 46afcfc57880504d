/*
 * The setup wizard's buttons for the requirements granted in system screens (AppSetupContent),
 * each launching through the step's activity result launcher (the result re-checks the step):
 * built (window, launcher) = the notification permission (Android 13+), built (launcher, window) =
 * the usage access settings (with the same fallbacks as UsageAccessHelper.openUsageAccessSettings).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final AppSetupWnd wnd;
    public final ManagedActivityResultLauncher launcher;
    /** 0 = notification permission, 1 = usage access. */
    public final byte kind;

    public LaunchAction(AppSetupWnd wnd, ManagedActivityResultLauncher launcher) {
        this.wnd = wnd;
        this.launcher = launcher;
        this.kind = 0;
    }

    public LaunchAction(ManagedActivityResultLauncher launcher, AppSetupWnd wnd) {
        this.wnd = wnd;
        this.launcher = launcher;
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // True means nothing had to be asked: the step is re-checked at once.
            if (RuntimePermissionsWnd.launchPermissionRequest(wnd, 0, launcher, false, new String[]{"android.permission.POST_NOTIFICATIONS"})) {
                recheck();
            }
            return Unit.INSTANCE;
        }
        Intent[] intents = {
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                new Intent().setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$UsageAccessSettingsActivity")),
                new Intent(Settings.ACTION_SECURITY_SETTINGS),
        };
        for (Intent intent : intents) {
            try {
                launcher.launch(intent, null);
                return Unit.INSTANCE;
            } catch (ActivityNotFoundException e) {
                // try the next screen
            }
        }
        new AlertDialog.Builder(wnd).setMessage(2131886291).setPositiveButton(android.R.string.ok, null).show();
        recheck();
        return Unit.INSTANCE;
    }

    private void recheck() {
        StepDetailHandler viewModel = wnd.getViewModel();
        viewModel.setBusy(false);
        viewModel.refresh(wnd.getApplicationContext());
    }
}
