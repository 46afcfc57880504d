/*
 * Buttons of AppListBaseFrg.RootUninstallConfirmDialog: 0 (yes) runs the uninstall of the target page's
 * selection again, now confirmed (AppListBaseFrg.queueSelectedApps(1, true), AppListFragment.loadSelected(1,
 * true): the pages RootConfirmHelper shows the dialog for); 1 (cancel) only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;
    public final int which;

    public ConfirmClickListener(DialogFragment dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        if (which == 0) {
            final Fragment target = dialog.getTargetFragment();
            if (target instanceof AppListBaseFrg) {
                ((AppListBaseFrg) target).queueSelectedApps(1, true);
            } else if (target instanceof AppListFragment) {
                ((AppListFragment) target).loadSelected(1, true);
            }
        }
        dialogInterface.dismiss();
    }
}
