/*
 * Choice handler of UninstalledAppsFragment's column-width dialog (as DialogClickHandler3 kind 0 is
 * for AppListBaseFrg's): the picked column width is saved, the dialog closes, and the target page
 * takes it as its columnMode and updates its view mode.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class ColumnChoiceListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;

    public ColumnChoiceListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        PrefWnd.setColumnWidth(dialog.requireActivity(), which);
        dialog.dismiss();
        UninstalledAppsFragment page = (UninstalledAppsFragment) dialog.getTargetFragment();
        if (page != null) {
            page.columnMode = which;
            page.updateViewMode();
        }
    }
}
