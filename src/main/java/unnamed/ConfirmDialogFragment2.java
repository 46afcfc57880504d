/*
 * Builds a confirmation dialog whose title, message and button labels all come from the arguments
 * bundle, which must be set before creation. Both buttons use one listener class, told apart by
 * byte 0 for positive and byte 1 for negative.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public final class ConfirmDialogFragment2 extends BaseDialogFragment {
    public static final int REQUEST_NONE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return DialogBuilders.createDialogBuilder(requireContext())
                .setTitle(args.getCharSequence(DialogKeys.TITLE))
                .setMessage(args.getCharSequence(DialogKeys.MESSAGE))
                .setPositiveButton(args.getString(DialogKeys.POSITIVE), new ConfirmDialogListener(this, (byte) 0))
                .setNegativeButton(args.getString(DialogKeys.NEGATIVE), new ConfirmDialogListener(this, (byte) 1))
                .create();
    }
}
