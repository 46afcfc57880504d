/*
 * Handles clicks on the two buttons of a confirm dialog. Type 0 dismisses the dialog, writes
 * agree=true into the allow_query_all_pkgs_perm settings entry, and then calls onConfirm on the
 * hosting activity with the fragment tag. Any other type only calls onCancel with the tag. A
 * callback is sent only when the activity implements ConfirmDialogCallback, so a null activity or
 * a host that does not implement it gets no call.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final ConfirmDialogFragment2 dialog;

    public ConfirmDialogListener(ConfirmDialogFragment2 confirmDialogFragment2, byte b) {
        this.type = b;
        this.dialog = confirmDialogFragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogFragment fragment = this.dialog;
        switch (this.type) {
            case (byte) 0: {
                int value = ConfirmDialogFragment2.REQUEST_NONE;
                FragmentActivity activity = fragment.getActivity();
                fragment.dismiss();
                PrefStore config = MultiProcessPreferencesManager.getPreferences(
                        activity != null ? activity : ((android.app.Dialog) dialog).getContext(),
                        "allow_query_all_pkgs_perm");
                // The writer is built over the entry looked up by that key, and the agreement is
                // stored before the activity is told, so onConfirm runs after the write has been
                // made.
                PrefsEditor settingsWriter = new PrefsEditor(config);
                settingsWriter.putBoolean("agree", true);
                settingsWriter.apply();
                if (activity instanceof ConfirmDialogCallback) {
                    ((ConfirmDialogCallback) activity).onConfirm(fragment.getTag());
                }
                return;
            }
            default: {
                int value = ConfirmDialogFragment2.REQUEST_NONE;
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof ConfirmDialogCallback) {
                    ((ConfirmDialogCallback) activity).onCancel(fragment.getTag());
                }
                return;
            }
        }
    }
}
