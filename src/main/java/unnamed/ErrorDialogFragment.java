/*
 * Shows an error dialog with an optional title, a message and a single OK button, styled to match
 * whether the host theme is Material 3. show attaches the fragment through DialogUtil with the
 * title and message as arguments. The style is chosen before the dialog is built, and
 * onCreateDialog reads those arguments back. Cancelling reports -1 under RESULT_KEY and dismisses
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

public class ErrorDialogFragment extends DialogUtil {
    public static final int DEFAULT_FLAGS = 0;

    public static void show(@NonNull Activity host, String title, String msg) {
        // Only a FragmentActivity host can carry the fragment; for any other activity nothing is
        // shown.
        if (host instanceof FragmentActivity activity) {
            final ErrorDialogFragment frg = (ErrorDialogFragment) DialogUtil.findOrAttach(activity, title, msg,
                    new ErrorDialogFragment());
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        DialogUtil.sendResult(this, RESULT_KEY, -1);
        dismissSafely(true);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        final Context context = requireActivityContext();
        // The default passed is false, so a theme without the Material 3 attribute falls back to
        // the non-M3 alert style.
        int themeId = MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false)
                ? R.style.Theme_M3_AlertDialog
                : R.style.Theme_GAB_AlertDialog;
        applyStyle(themeId, savedInstanceState);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final CharSequence title = requireArguments().getCharSequence(KEY_TITLE);
        final CharSequence msg = requireArguments().getCharSequence(KEY_MESSAGE);

        final AlertDialog.Builder dlg = DialogBuilders.createDialogBuilder(requireActivityContext())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (d, which) -> dismissSafely(true));

        if (title != null) {
            dlg.setTitle(title);
        }

        return dlg.create();
    }
}
