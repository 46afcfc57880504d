/*
 * Dialog that asks the user to grant a permission in the system settings (for example usage
 * access, tag "no_usage_permission"). Title, message and button labels come from the DialogKeys
 * arguments set by ConfirmDialogs.show. The action button reports onDialogButtonClicked to the
 * host activity (a DialogHost), the other button onDialogDismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return DialogBuilders.createDialogBuilder(requireContext())
                .setTitle(args.getCharSequence(DialogKeys.TITLE))
                .setMessage(args.getCharSequence(DialogKeys.MESSAGE))
                .setPositiveButton(args.getString(DialogKeys.POSITIVE), this)
                .setNegativeButton(args.getString(DialogKeys.NEGATIVE), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof DialogHost)) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((DialogHost) activity).onDialogButtonClicked(getTag());
        } else {
            ((DialogHost) activity).onDialogDismissed(getTag());
        }
    }
}
