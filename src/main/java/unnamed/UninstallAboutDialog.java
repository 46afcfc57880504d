/*
 * Builds a dialog that cannot be cancelled, with an add-to-whitelist button and a later button,
 * and a message that includes the display name from ObjectUtils.createDefault(). Choosing the
 * positive button moves the target fragment to page 2 through ScaleInterpolator.setPage; the
 * negative button closes the dialog with no further action.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

/**
 * Asks the user to add the app to the system task killer whitelist.
 */
public final class UninstallAboutDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {
    public static final int DIALOG_ID = 0;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both buttons share this listener, so every value of `which` except BUTTON_POSITIVE falls
        // through and does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            androidx.fragment.app.glf targetFragment = getTargetFragment();
            // With no target fragment set, the positive button only closes the dialog.
            if (targetFragment != null) {
                String componentName = AboutWnd.EXTRA_COMPONENT_NAME;
                ScaleInterpolator.setPage(targetFragment, 2);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        BuilderChain builder = CrashReporter2.createThemeContext(context).setPositiveButton(R.string.str_snack_turn_add_whitelist, this).setNegativeButton(R.string.str_add_later2, this);
        // Back presses and outside taps cannot dismiss the dialog; only its two buttons close it.
        setCancelable(false);
        boolean isDebug = AppBase.isDebug;
        setupDialog(context, "RequestAddToSysTaskKillerWhitelistDlgFrg2", builder,
                context.getString(R.string.note_need_devcile_owner, ObjectUtils.createDefault().getDisplayName()),
                true, savedInstanceState);
        return builder.create();
    }
}
