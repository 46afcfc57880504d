/*
 * Sends a dialog's dismissal to one of three static yc0 methods, picked by an id fixed at
 * construction.
 */
package unnamed;

import dramerex.yc0;

import android.content.DialogInterface;

// Implements onDismiss listener.
// Calls the dismiss handler of the owner chosen by id.
//
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int mId;
    public final yc0 mDirections;

    public DismissDispatcher(yc0 directions, int id) {
        mId = id;
        mDirections = directions;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Id 0 calls c and id 1 calls d; any other id, negative included, falls through to a.
        switch (this.mId) {
            case 0:
                yc0.c(this.mDirections, dialog);
                return;
            case 1:
                yc0.d(this.mDirections, dialog);
                return;
            default:
                yc0.a(this.mDirections, dialog);
        }
    }
}
