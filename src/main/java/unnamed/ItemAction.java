/*
 * The setup screen's detail slot (AppSetupContent kind 1, shown by HighFlagState.render on a
 * requirement's step): the current requirement's own content (Spline.SetupContent: progress of the
 * package-table sync, the restore-days choice, ...), with onGranted as its "done" callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemAction implements BinaryInvoker {
    public final AppSetupWnd activity;
    public final AppSetupWnd host;
    public final Function0 onGranted;
    public final byte kind;

    public ItemAction(AppSetupWnd activity, AppSetupWnd host, Function0 onGranted, byte kind) {
        this.activity = activity;
        this.host = host;
        this.onGranted = onGranted;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PermissionType requirement = host.getViewModel().getCurrentRequirement();
            // One group per branch, so a requirement appearing or going away does not shift the slots.
            if (requirement != null) {
                composer.startReplaceGroup(-1184120313);
                Spline.SetupContent(activity, onGranted, requirement, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1184120314);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
