/*
 * Forwards a dialog dismissal to the owner's onDismiss. It passes the dialog the owner holds
 * rather than the interface it received, and does nothing while the owner holds no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogOwner owner;

    public DialogDismissListener(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogOwner dialogOwner = owner;
        Dialog ownerDialog = dialogOwner.dialog;
        //值不为空
        if (null != ownerDialog) {
            dialogOwner.onDismiss(ownerDialog);
        }
    }
}
