/*
 * The sort-order choice of the log and app-list pages (uninstalled apps, usage log, install log):
 * a PickerDialogFragment over the page's sort options, shown with PaddingUtils.showPickerDialog;
 * the picked row goes to the page (IntCallback.onResult). sendResult is the fragment-result form
 * (key "so") DialogClickHandler3 kind 8 uses.
 */
package unnamed;

import android.os.Bundle;

public class SortOptionsDialog extends PickerDialogFragment {
    /** The request code the pages show the dialog with. */
    public static final int REQUEST_CODE = 0;

    /** Hands the choice to the parent fragment manager as this dialog's result. */
    public final void sendResult(Bundle result) {
        getParentFragmentManager().setFragmentResult(getClass().getName(), result);
    }
}
