package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

/**
 * Handles both confirm-dialog buttons; the type byte set at construction picks the branch.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final byte type;
    public final AppListFragment.ConfirmDialog fragment;

    public ButtonClickListener(AppListFragment.ConfirmDialog confirmDialog, byte b) {
        this.type = b;
        this.fragment = confirmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final Fragment fragment = this.fragment;
        switch (type) {
            // Type 0 needs a target fragment and stops without one. If the arguments hold a
            // package name, it routes that package to the target. Otherwise, when the target is
            // the list fragment, it loads the selection. After either path, a DelayedHost activity
            // gets a delayed task scheduled.
            case (byte) 0:
                 {
                    String key = AppListFragment.ConfirmDialog.keyCount;
                    Fragment target = fragment.getTargetFragment();
                    if (target == null) {
                        return;
                    }
                    String packageName = fragment.requireArguments().getString(AppListFragment.ConfirmDialog.keyPackage);
                    // The package argument takes priority; the list reload runs only when no
                    // package was given.
                    if (packageName != null) {
                        EventLogHelper.startUninstaller(0, target, packageName);
                    } else if (target instanceof AppListFragment) {
                        String key2 = AppListFragment.stateKey;
                        ((AppListFragment) target).loadSelected(1, true);
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // The host that takes a delayed task is AppOpts2Wnd.
                    if (activity instanceof AppOpts2Wnd) {
                        ((AppOpts2Wnd) activity).scheduleDelayedTask();
                    }
                    return;
                }
            default:
                {
                    String key = AppListFragment.ConfirmDialog.keyCount;
                    FragmentActivity activity = fragment.getActivity();
                    if (!(activity instanceof AppOpts2Wnd)) {
                        return;
                    }
                    return;
                }
        }
    }
}
