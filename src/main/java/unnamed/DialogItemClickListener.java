/*
 * Handles a tap on a dialog's list by looking up the row's string in items and passing it to the
 * owner's handleSpecialPermission. The dialog is dismissed only when that call returns true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final PermissionRequest owner;
    public final List items;
    public final AlertDialog dialog;

    public DialogItemClickListener(
            PermissionRequest permissionRequest,
            List stringList,
            AlertDialog alertDialog
    ) {
        this.owner = permissionRequest;
        this.items = stringList;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions outside the list are ignored, so such a click neither reaches the owner nor
        // closes the dialog.
        if (position >= 0 && position < items.size()) {
            String command = (String) items.get(position);
            // When handling returns false the dialog stays open for another choice.
            if (owner.handleSpecialPermission(command)) {
                dialog.dismiss();
            }
        }
    }
}
