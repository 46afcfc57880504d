/*
 * A single-choice dialog over a string-array resource (PaddingUtils.showPickerDialog): ARG_FIRST is
 * the checked row, ARG_SECOND the array. Picking a row closes the dialog and hands the row to the
 * target fragment (IntCallback.onResult). Subclasses only give the dialog its own class name.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PickerDialogFragment extends DialogFragment {
    /** The tag the picker is shown under (PaddingUtils.showPickerDialog). */
    public static final String TAG = "";
    public static final String ARG_FIRST = PickerDialogFragment.class.getName() + ".c";
    public static final String ARG_SECOND = PickerDialogFragment.class.getName() + ".a";

    /** The fragment told of the pick (it must be an IntCallback), with its request code. */
    @SuppressWarnings("deprecation")
    public final void setTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int checked = args.getInt(ARG_FIRST, -1);
        int items = args.getInt(ARG_SECOND);
        return new MaterialAlertDialogBuilder(requireContext())
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dismiss();
                    @SuppressWarnings("deprecation")
                    Fragment target = getTargetFragment();
                    if (target instanceof IntCallback) {
                        ((IntCallback) target).onResult(which);
                    }
                })
                .create();
    }
}
