/*
 * Builds the confirmation dialog for deleting an item. The fragment arguments give the item's id
 * under "mid" and its display name under "mn", and the name fills the delete message. The OK
 * button is routed to a DialogClickHandler3 that holds this dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

public final class DeleteConfirmDialog extends BaseDialogFrg {
    public static final int DEFAULT_ID = 0;
    public long itemId;
    public String itemName = "";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getContext();
        final Bundle args = getArguments();
        // Without arguments, itemId stays 0 and itemName stays empty, so the message is formatted
        // with an empty name.
        if (args != null) {
            itemId = args.getLong("mid");
            itemName = args.getString("mn", "");
        }
        return DialogBuilders.createDialogBuilder(ctx)
                .setTitle(getString(R.string.bl_menu_delete))
                .setMessage(getString(R.string.del_mode, itemName))
                .setPositiveButton(android.R.string.ok, new DialogClickHandler3(2, this))
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    /** Hands the confirmed mode id ("mid") to the window's listener, keyed by this class (ManageUserTimeModeWnd). */
    public final void sendResult(Bundle result) {
        getParentFragmentManager().setFragmentResult(DeleteConfirmDialog.class.getName(), result);
    }
}
