/*
 * The setup wizard's button on the "query all packages" step (AppSetupContent): the user's
 * agreement is stored ("agree" in the allow_query_all_pkgs_perm settings, the flag
 * BillingCallbackWrapper.isRequirementMet reads), then the step's granted callback runs.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetupAction implements Function0 {
    public final AppSetupWnd wnd;
    public final Function0 onGranted;

    public SetupAction(AppSetupWnd wnd, Function0 onGranted) {
        this.wnd = wnd;
        this.onGranted = onGranted;
    }

    @Override
    public final Object invoke() {
        PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(wnd, "allow_query_all_pkgs_perm"));
        editor.putBoolean("agree", true);
        editor.save(false);
        onGranted.invoke();
        return Unit.INSTANCE;
    }
}
