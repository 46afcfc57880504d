/*
 * Dialog fragment whose message names the app using
 * CoroutineUtils.defaultScope().getDisplayName(). onCreateDialog builds a non-cancelable
 * AlertDialog with "learn more" and close buttons and hands the builder to showDontAskAgainDialog
 * before creating it. onClick then starts AboutWnd with argument 2 for the positive button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.Random;

/**
 * Notice dialog (with "don't ask again") whose buttons both report to this listener; only the
 * positive one opens AboutWnd.
 */
public final class SysTaskKillerWhitelistDialog extends NestedScrollHelper implements DialogInterface.OnClickListener {
    public static final int RESULT_NONE = 0;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The close button falls through with no action; a fragment no longer attached to an
        // activity starts nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.startActivity(AboutWnd.buildIntent(activity, 2));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        androidx.appcompat.app.AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(context)
                .setPositiveButton(R.string.lic_btn_learn_more, this)
                .setNegativeButton(R.string.bl_close, this);

        // Back presses and outside taps cannot dismiss it, so the user has to pick a button.
        setCancelable(false);
        Random random = AppBase.random;
        String appName = CoroutineUtils.defaultScope().getDisplayName();
        String text = context.getString(R.string.dlg_sys_task_killer_desc, appName);
        // showDontAskAgainDialog gets the builder before create(), so whatever it configures ends
        // up in the built dialog; the fixed tag names this dialog to that helper.
        showDontAskAgainDialog(context, "RequestAddToSysTaskKillerWhitelistDlgFrg2", builder, text, true, savedInstanceState);
        return builder.create();
    }
}
