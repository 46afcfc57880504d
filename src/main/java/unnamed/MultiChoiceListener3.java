/*
 * Handles checkbox toggles in a multi-choice dialog. Item positions 0, 1 and 2 map to the
 * search-scope preferences find_app_name, find_pkg_name and find_note.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class MultiChoiceListener3 implements DialogInterface.OnMultiChoiceClickListener {
    public final Context context;

    public MultiChoiceListener3(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n, final boolean b) {
        final Context a = this.context;
        // Each recognised position stores the new checked state and then requests a backup. Any
        // other position returns without touching preferences or requesting a backup.
        switch (n) {
            default: {
                return;
            }
            case 2: {
                PrefWnd.setBooleanPref("find_note", b);
                MyBackupAgent.notifyDataChanged(a);
                return;
            }
            case 1: {
                PrefWnd.setBooleanPref("find_pkg_name", b);
                MyBackupAgent.notifyDataChanged(a);
                return;
            }
            case 0: {
                PrefWnd.setBooleanPref("find_app_name", b);
                MyBackupAgent.notifyDataChanged(a);
                return;
            }
        }
    }
}
