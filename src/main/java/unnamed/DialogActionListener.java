/*
 * Handles clicks on an AlertDialogFragment2's buttons by a fixed action byte. Action 0 (neutral
 * button) sends the dialog's tag to the receiver's onDialogNeutral, 1 (negative) dismisses and then
 * notifies cancellation, and any other value (positive) sends it to onDialogPositive. Both result paths look up the receiver the same way, then
 * dismiss the dialog.
 */
package unnamed;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final byte action;
    public final AlertDialogFragment2 host;
    public DialogActionListener(AlertDialogFragment2 host, byte action) {
        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        byte actionType = action;
        AlertDialogFragment2 hostFrag = host;

        switch (actionType) {
            case 0: {
                String value = hostFrag.tag;
                // The receiver is the host fragment if it implements DialogResultReceiver,
                // otherwise the parent host. If neither does, the value is dropped but the dialog
                // is still dismissed.
                androidx.fragment.app.Fragment fragment = hostFrag.getTarget(true);

                if (fragment instanceof DialogResultReceiver) {
                    ((DialogResultReceiver) fragment).onDialogNeutral(value);
                } else {
                    androidx.fragment.app.FragmentActivity parent = hostFrag.getHostActivity();
                    if (parent instanceof DialogResultReceiver) {
                        ((DialogResultReceiver) parent).onDialogNeutral(value);
                    }
                }

                hostFrag.dismiss();
                break;
            }

            case 1:
                hostFrag.dismiss();
                // Cancel dismisses first and notifies afterwards, and it never passes pendingValue
                // to anyone.
                hostFrag.notifyCancel();
                break;

            // Every action other than 0 and 1 takes this deny path, with the same receiver lookup
            // as confirm.
            default: {
                String value2 = hostFrag.tag;
                androidx.fragment.app.Fragment fragment2 = hostFrag.getTarget(true);

                if (fragment2 instanceof DialogResultReceiver) {
                    ((DialogResultReceiver) fragment2).onDialogPositive(value2);
                } else {
                    androidx.fragment.app.FragmentActivity parent2 = hostFrag.getHostActivity();
                    if (parent2 instanceof DialogResultReceiver) {
                        ((DialogResultReceiver) parent2).onDialogPositive(value2);
                    }
                }

                hostFrag.dismiss();
                break;
            }
        }
    }
}
