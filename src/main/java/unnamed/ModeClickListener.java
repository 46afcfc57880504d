/*
 * Buttons of a mode row in ManageUserTimeModeWnd: kind 1 (R.id.edit_mode) opens the mode-name
 * dialog to rename the mode, kind 2 (R.id.del_mode) asks to delete it (DeleteConfirmDialog, tag
 * "fyw"). The mode is the one tagged on the row (TimeModeTag); the dialogs' results come back to
 * the window's ModeBundleReceivers.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import kotlin.Pair;

public final class ModeClickListener implements View.OnClickListener {
    public final ManageUserTimeModeWnd wnd;
    public final int kind;

    public ModeClickListener(ManageUserTimeModeWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TimeModeTag tag = ManageUserTimeModeWnd.findModeTag(view);
        if (tag == null) {
            return;
        }
        TimeModeConfig config = wnd.getViewModel().cache.get(tag.modeId);
        if (config == null) {
            return;
        }
        if (kind == 1) {
            EditModeNameDlgFrg.Starter.show(wnd, config.getName(), config.ownerId);
            return;
        }
        FragmentManager fm = wnd.getSupportFragmentManager();
        if (fm.findFragmentByTag("fyw") == null) {
            DeleteConfirmDialog dialog = new DeleteConfirmDialog();
            dialog.setArguments(BundleKt.bundleOf(new Pair("mid", config.ownerId), new Pair("mn", config.getName())));
            AppUtils.showDialogSafely(wnd, dialog, fm, "fyw");
        }
    }
}
