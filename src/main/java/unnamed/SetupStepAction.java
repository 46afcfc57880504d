/*
 * Actions of the setup wizard's requirement steps (AppSetupContent), told apart by kind:
 * 21 = a requirement's "granted/finished" callback: the step stops being busy and the view model
 *      re-checks the requirements (a met requirement moves the wizard on to its checkpoint);
 *      skip = true also records the requirement as skipped;
 * 0  = the battery-optimisation whitelist step's button: asks the system (through the activity
 *      result launcher) to stop optimising the app, or reports at once when it is already allowed;
 * 2  = that request's result: runs the granted callback in the composition's scope;
 * built (onGranted, 1|2): the activity results of the notification permission (1) and of the usage
 *      access settings (2): whatever the result, the granted callback re-checks the step.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SetupStepAction implements Function0, Function1 {
    public final byte kind;
    public final AppSetupWnd wnd;
    public final StepDetailHandler viewModel;
    public final PermissionType permission;
    public final boolean skip;
    public final ManagedActivityResultLauncher launcher;
    public final Function0 onGranted;
    public final CoroutineScope scope;

    public SetupStepAction(byte kind, StepDetailHandler viewModel, AppSetupWnd wnd, PermissionType permission, boolean skip) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.wnd = wnd;
        this.permission = permission;
        this.skip = skip;
        this.launcher = null;
        this.onGranted = null;
        this.scope = null;
    }

    public SetupStepAction(ManagedActivityResultLauncher launcher, Function0 onGranted, AppSetupWnd wnd, byte kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.onGranted = onGranted;
        this.wnd = wnd;
        this.viewModel = null;
        this.permission = null;
        this.skip = false;
        this.scope = null;
    }

    public SetupStepAction(CoroutineScope scope, Function0 onGranted, AppSetupWnd wnd, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.onGranted = onGranted;
        this.wnd = wnd;
        this.viewModel = null;
        this.permission = null;
        this.skip = false;
        this.launcher = null;
    }

    public SetupStepAction(Function0 onGranted, byte kind) {
        this.kind = kind;
        this.onGranted = onGranted;
        this.wnd = null;
        this.viewModel = null;
        this.permission = null;
        this.skip = false;
        this.launcher = null;
        this.scope = null;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 21:
                if (skip) {
                    viewModel.skippedSteps.add(permission.getKey());
                }
                viewModel.setBusy(false);
                viewModel.refresh(wnd.getApplicationContext());
                return Unit.INSTANCE;
            case 0:
                if (PowerUtils.isIgnoringBatteryOptimizations(wnd)) {
                    onGranted.invoke();
                    return Unit.INSTANCE;
                }
                try {
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + wnd.getPackageName()));
                    launcher.launch(intent, null);
                } catch (ActivityNotFoundException e) {
                    // No settings screen for it on this device: say so and leave the step (it can be
                    // skipped).
                    MessageDialogFragment.showMessage(wnd, wnd.getString(R.string.bl_error), wnd.getString(R.string.bl_no_app_found));
                    onGranted.invoke();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SetupStepAction kind " + kind + " takes an argument");
        }
    }

    /** An activity result: the granted callback runs (kind 2 of the whitelist: in the composition's scope). */
    @Override
    public final Object invoke(Object activityResult) {
        if (scope == null) {
            onGranted.invoke();
            return Unit.INSTANCE;
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            onGranted.invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
