/*
 * A pick in AppGridFragment's column-width dialog (its SortDialogFragment, shown in the page's child
 * fragment manager): the index becomes the page's choice and is saved under "il_col_w" (as the twin
 * InstallLogFragment's ColWidthClickListener does) unless the page's arguments hold "so2p" false,
 * then the grid takes the new column mode and the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

public final class SortClickListener implements DialogInterface.OnClickListener {
    public final AppGridFragment.SortDialogFragment dialog;

    public SortClickListener(AppGridFragment.SortDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppGridFragment page = (AppGridFragment) this.dialog.getParentFragment();
        if (page != null) {
            page.choice = which;
            Bundle args = page.getArguments();
            if (args == null || args.getBoolean("so2p", true)) {
                PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
                editor.putInt(which, "il_col_w");
                editor.apply();
                MyBackupAgent.notifyDataChanged(this.dialog.getActivity());
            }
            page.updateViewMode();
        }
        this.dialog.dismiss();
    }
}
