/*
 * A pick in AppListFragment's column-width dialog (its SortDialog, shown with the page as target;
 * AppListFragment keeps the column width in sortMode, read from "col_w"): a new width is saved with
 * PrefWnd.setColumnWidth and applied with applySortMode (as requestNavigation does when the
 * preference changed), then the dialog closes. kind 0 is the only form built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class SortChoiceListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AppListFragment.SortDialog dialog;
    public final byte kind;

    public SortChoiceListener(Context context, AppListFragment.SortDialog dialog, byte kind) {
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppListFragment page = (AppListFragment) dialog.getTargetFragment();
        if (page != null && page.sortMode != which) {
            PrefWnd.setColumnWidth(context, which);
            page.sortMode = which;
            page.applySortMode();
        }
        dialog.dismiss();
    }
}
