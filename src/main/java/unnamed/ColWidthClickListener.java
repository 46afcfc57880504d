/*
 * Handles a pick in the column-width dialog. The chosen index becomes the parent
 * InstallLogFragment's colWidth and is saved under "il_col_w" with a backup request, unless the
 * fragment's arguments turn saving off. The column layout is then reapplied.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class ColWidthClickListener implements DialogInterface.OnClickListener {
    public final InstallLogFragment.ColWidthDialogFragment owner;

    public ColWidthClickListener(InstallLogFragment.ColWidthDialogFragment owner) {
        this.owner = owner;
        this.usageLogOwner = null;
    }

    /** The usage log's column-width dialog (UsageLogFrg.ColWidthDialog); owner stays null. */
    public final UsageLogFrg.ColWidthDialog usageLogOwner;

    public ColWidthClickListener(UsageLogFrg.ColWidthDialog owner) {
        this.owner = null;
        this.usageLogOwner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.usageLogOwner != null) {
            // The usage log keeps its width under "ncl_col_w" (notification log, type 10) or
            // "ul_col_w", then lays its grid out again.
            UsageLogFrg usageLog = (UsageLogFrg) this.usageLogOwner.getTargetFragment();
            if (usageLog != null) {
                usageLog.colWidth = which;
                PrefsEditor usageEditor = new PrefsEditor(AppPrefs.getInstance());
                usageEditor.putInt(which, usageLog.getLogType() == 10 ? "ncl_col_w" : "ul_col_w");
                usageEditor.apply();
                MyBackupAgent.notifyDataChanged(this.usageLogOwner.getActivity());
                usageLog.updateLayout();
            }
            this.usageLogOwner.dismiss();
            return;
        }
        InstallLogFragment.ColWidthDialogFragment fragment = this.owner;
        InstallLogFragment installLogFragment = (InstallLogFragment)fragment.getTargetFragment();
        if(installLogFragment != null) {
            boolean flag = false;
            installLogFragment.colWidth = which;
            BaseBundle arguments = installLogFragment.getArguments();
            // With no arguments, or no "so2p" entry, the choice is saved; only an explicit false
            // keeps it in memory alone.
            if(arguments != null) {
                flag = arguments.getBoolean("so2p", true);
            }
            else {
                flag = true;
            }

            if(flag) {
                FragmentActivity targetActivity = fragment.getActivity();
                String extraName = PrefWnd.EXTRA_COMPONENT_NAME;
                PrefStore store = AppPrefs.getInstance();
                PrefsEditor editor = new PrefsEditor(store);
                editor.putInt(which, "il_col_w");
                editor.apply();
                MyBackupAgent.notifyDataChanged(targetActivity);
            }

            installLogFragment.applyColumnLayout();
        }

        // The dialog is dismissed even when no parent fragment is found.
        fragment.dismiss();
    }
}
