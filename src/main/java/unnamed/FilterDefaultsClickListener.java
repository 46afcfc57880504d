/*
 * Dialog button handler that stores the filter dialog's selected types, notifies MyBackupAgent,
 * and reloads the owning AppGridFragment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;

public final class FilterDefaultsClickListener implements DialogInterface.OnClickListener {
    public final AppGridFragment.FilterDialogFragment dialogBuilder;

    public FilterDefaultsClickListener(AppGridFragment.FilterDialogFragment filterDialogFragment) {
        this.dialogBuilder = filterDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppGridFragment.FilterDialogFragment dialog = this.dialogBuilder;
        AppGridFragment fragment = (AppGridFragment) dialog.getParentFragment();
        // A null result means no AppGridFragment owns the dialog, and the click then changes
        // nothing.
        if (fragment != null) {
            Context ctx = dialog.getContext();
            ArrayList<Integer> selTypes = dialog.selectedTypes;
            AppUsageSettings settings = PrefsWnd.prefsHelper;
            // Nothing selected: fall back to all three types
            if (selTypes.isEmpty()) {
                ArrayList<Integer> defTypes = new ArrayList<>();
                defTypes.add(1);
                defTypes.add(2);
                defTypes.add(3);
                // The defaults are written into the dialog's own list, so an empty selection
                // becomes [1, 2, 3] both there and in what is passed on.
                selTypes.addAll(defTypes);
            }
            // The selection goes to PrefsAccess under the il_filter_t key before the backup notice
            // and the reload, so both come after the update.
            PrefsAccess.remove(selTypes, "il_filter_t");
            MyBackupAgent.notifyDataChanged(ctx);
            fragment.restartLoader(true);
        }
    }
}
