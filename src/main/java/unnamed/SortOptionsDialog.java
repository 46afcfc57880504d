/*
 * The sort-order choice of the log and app-list pages (uninstalled apps, usage log, install log):
 * a PickerDialogFragment over the page's sort options, shown with PaddingUtils.showPickerDialog;
 * the picked row goes to the page (IntCallback.onResult). sendResult is the fragment-result form
 * (key "so") DialogClickHandler3 kind 8 uses: the app list's form, shown with the current sort mode
 * under "so" (AppListBaseFrg), offers the app list's sort modes in mode order.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

public class SortOptionsDialog extends PickerDialogFragment {
    /** The request code the pages show the dialog with. */
    public static final int REQUEST_CODE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        if (!args.containsKey("so")) {
            return super.onCreateDialog(savedInstanceState);
        }
        return DialogBuilders.createDialogBuilder(requireContext()).setTitle(R.string.sort_by)
                .setSingleChoiceItems(R.array.app_list_sort_dialog_opts, args.getInt("so"), new DialogClickHandler3(8, this))
                .create();
    }

    /** Hands the choice to the parent fragment manager as this dialog's result. */
    public final void sendResult(Bundle result) {
        getParentFragmentManager().setFragmentResult(getClass().getName(), result);
    }
}
