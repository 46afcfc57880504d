/*
 * Dismiss listener that calls set(false) on the owner's k whenever the dialog is dismissed. The
 * stored type selects a switch branch, but every branch performs that same call.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final byte type;
    public final dramerex.ok0 owner;

    public DialogDismissListener2(dramerex.ok0 owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                owner.k.set(false);
                break;
            case 1:
                owner.k.set(false);
                break;
            default:
                owner.k.set(false);
        }
    }
}
