/*
 * Handles clicks on an AlertDialogFragment2's buttons by a fixed action byte. Action 0 sends the
 * pending value to the receiver's onConfirmed, 1 dismisses and then notifies cancellation, and any
 * other value sends it to onDenied. Both result paths look up the receiver the same way, then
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
                String value = hostFrag.pendingValue;
                // The receiver is the host fragment if it implements DialogResultReceiver,
                // otherwise the parent host. If neither does, the value is dropped but the dialog
                // is still dismissed.
                androidx.fragment.app.Fragment fragment = hostFrag.getHostFragment(true);

                if (fragment instanceof DialogResultReceiver) {
                    ((DialogResultReceiver) fragment).onConfirmed(value);
                } else {
                    androidx.fragment.app.FragmentActivity parent = hostFrag.getParentHost();
                    if (parent instanceof DialogResultReceiver) {
                        ((DialogResultReceiver) parent).onConfirmed(value);
                    }
                }

                hostFrag.dismissDialog();
                break;
            }

            case 1:
                hostFrag.dismissDialog();
                // Cancel dismisses first and notifies afterwards, and it never passes pendingValue
                // to anyone.
                hostFrag.notifyCancel();
                break;

            // Every action other than 0 and 1 takes this deny path, with the same receiver lookup
            // as confirm.
            default: {
                String value2 = hostFrag.pendingValue;
                androidx.fragment.app.Fragment fragment2 = hostFrag.getHostFragment(true);

                if (fragment2 instanceof DialogResultReceiver) {
                    ((DialogResultReceiver) fragment2).onDenied(value2);
                } else {
                    androidx.fragment.app.FragmentActivity parent2 = hostFrag.getParentHost();
                    if (parent2 instanceof DialogResultReceiver) {
                        ((DialogResultReceiver) parent2).onDenied(value2);
                    }
                }

                hostFrag.dismissDialog();
                break;
            }
        }
    }
}
