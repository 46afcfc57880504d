/*
 * Owner of a shown dialog: dialog is the one it shows (DialogDismissListener forwards its dismissal
 * here), controller what closes it from code (ProxyDispatcher2.onConfirmed closes it before the
 * confirmed action completes).
 */
package unnamed;

import android.app.Dialog;

public class DialogOwner {
    /** Closes the owner's dialog from code. */
    public interface Controller {
        void close();
    }

    public Dialog dialog;
    public Controller controller;

    /** The shown dialog went away: the owner forgets it. */
    public void onDismiss(Dialog dismissed) {
        if (dialog == dismissed) {
            dialog = null;
        }
    }
}
