/*
 * Pick in SortableAppListWnd's column-width dialog (SortDialogFrg): the row becomes the list's
 * columnWidth, saved ("ncl_col_w" for sort type 10, else "ul_col_w", with a backup request) unless
 * the list's arguments turn saving off ("so2p" false); the layout is reapplied and the dialog closes.
 * (InstallLogFragment's ColWidthClickListener does the same for its list.)
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

public final class ActionButtonListener implements DialogInterface.OnClickListener {
    public final DialogFragment owner;

    public ActionButtonListener(DialogFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(DialogInterface dialog, int which) {
        SortableAppListWnd list = (SortableAppListWnd) owner.getTargetFragment();
        if (list != null) {
            list.setColumnWidth(which);
            Bundle args = list.getArguments();
            if (args == null || args.getBoolean("so2p", true)) {
                PrefsAccess.put(which, list.getSortType() == 10 ? "ncl_col_w" : "ul_col_w");
                MyBackupAgent.notifyDataChanged(owner.getActivity());
            }
            list.applySortMode();
        }
        owner.dismiss();
    }
}
