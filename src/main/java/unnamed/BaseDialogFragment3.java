/*
 * Dialog fragment base of the app's small input dialogs (EditModeNameDlgFrg): a BaseAlertFragment
 * with one hook, onDialogStart, run once per instance on the first onStart (after the AlertDialog
 * and its buttons exist), and setResult, which hands a result bundle to the parent fragment
 * manager under the dialog's class name (the request key its caller listens for).
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseDialogFragment3 extends BaseAlertFragment {
    private boolean dialogStarted;

    /** Hook: bind and fill the shown dialog's views. */
    public void onDialogStart() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!dialogStarted) {
            dialogStarted = true;
            onDialogStart();
        }
    }

    /** Sends the result to the caller, keyed by this dialog's class name. */
    public final void setResult(Bundle result) {
        getParentFragmentManager().setFragmentResult(getClass().getName(), result);
    }
}
