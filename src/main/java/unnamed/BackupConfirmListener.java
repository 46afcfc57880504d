/*
 * Handles a choice in the sort dialog of a SortableAppListWnd. The chosen index is stored on the
 * parent window and saved to preferences with a backup-change notice, unless the window's
 * arguments turn saving off; then the sort is applied. The dialog is dismissed in every case, even
 * when no parent window is found.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class BackupConfirmListener implements DialogInterface.OnClickListener {
    public final SortableAppListWnd.SortDialogFrg target;

    public BackupConfirmListener(SortableAppListWnd.SortDialogFrg target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dlg, int btn) {
        final SortableAppListWnd wnd = (SortableAppListWnd) target.getParentSortWnd(true);
        if (null != wnd) {
            // btn is the chosen item's index, and it is stored on the window even when saving is
            // turned off.
            wnd.columnWidth = btn;
            final Bundle args = wnd.getArguments();
            // Missing arguments mean saving is on; otherwise the boolean under key "" decides,
            // defaulting to true.
            final boolean bkpSvc = null == args || args.getBoolean("", true);
            if (bkpSvc) {
                if (10 == wnd.getSortType()) {
                    final FragmentActivity activity = target.getActivity();
                    final AppUsageSettings helper = PrefsWnd.prefsHelper;
                    final NativeSharedPreferencesHandler handler = AppPrefs.handler;
                    AppPrefs.put(btn, "");
                    MyBackupAgent.notifyDataChanged(activity);
                } else {
                    final FragmentActivity activity = target.getActivity();
                    final AppUsageSettings helper = PrefsWnd.prefsHelper;
                    final NativeSharedPreferencesHandler handler = AppPrefs.handler;
                    AppPrefs.put(btn, "");
                    MyBackupAgent.notifyDataChanged(activity);
                }
            }
            wnd.applySortMode();
        }
        target.dismiss();
    }
}
