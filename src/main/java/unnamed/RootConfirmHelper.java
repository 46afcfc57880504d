/*
 * Guards the root uninstall confirmation dialog. It returns false on the first failing check: root
 * access is off, the root_uninstaller preference is off (it defaults to false), the root_confirm
 * preference is off (it defaults to true), a dialog with the same tag already exists, or the
 * window is invalid. Only after all checks pass does it build the dialog with the item count and
 * key and show it through AppUtils.showDialogSafely.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

/** Root uninstall confirmation dialog logic. */
public abstract class RootConfirmHelper {
    /**
     * Shows the root uninstall confirmation dialog when root uninstall with confirmation is
     * enabled. Returns {@code true} if the dialog was shown, {@code false} otherwise.
     */
    public static boolean showRootConfirmDialog(int size, Fragment fragment, String rootIntentKey) {
        FragmentActivity activity = fragment.getActivity();
        if (!PrefWnd.isRootAccessEnabled()) {
            return false;
        }
        if (!AppPrefs.getInstance().getBoolean("root_uninstaller", false)) {
            return false;
        }
        // Because the default is true, confirmation stays on until the user turns it off.
        if (!AppPrefs.getInstance().getBoolean("root_confirm", true)) {
            return false;
        }
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        String tag = AppListBaseFrg.RootUninstallConfirmDialog.TAG;
        // This keeps a second dialog from stacking on one already attached under the same tag, for
        // example after repeated taps.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return false;
        }
        boolean isWndInvalid;
        blBaseGgFrgWnd.Companion.getClass();
        isWndInvalid = WindowCompanion.isWndInvalid(activity);
        if (isWndInvalid) {
            return false;
        }
        AppListBaseFrg.RootUninstallConfirmDialog rootUninstallDialog = new AppListBaseFrg.RootUninstallConfirmDialog();
        Bundle args = new Bundle();
        args.putInt(AppListBaseFrg.RootUninstallConfirmDialog.KEY_COUNT, size);
        args.putString(AppListBaseFrg.RootUninstallConfirmDialog.KEY_PKGS, rootIntentKey);
        rootUninstallDialog.setArguments(args);
        rootUninstallDialog.setTargetFragment(fragment, 0);
        // The dialog is shown through the fragment's own FragmentManager, under the same tag the
        // earlier check looked up.
        AppUtils.showDialogSafely(activity, rootUninstallDialog, fragmentManager, tag);
        return true;
    }
}
