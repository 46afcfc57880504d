/*
 * On dismissal, stops the fragment's ringtone if it has one, then passes the dismiss on to the
 * fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.Ringtone;

public final class RingtoneDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragmentBase dialog;
    public RingtoneDismissListener(DialogFragmentBase dialogFragmentBase) {
        this.dialog = dialogFragmentBase;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragmentBase dialogFragmentBase = this.dialog;
        Ringtone ringtone = dialogFragmentBase.ringtone;
        // ringtone may be null, so it is stopped only when present; the fragment's onDismiss runs
        // in either case.
        if (ringtone != null) {
            ringtone.stop();
        }
        dialogFragmentBase.onDismiss(dialogInterface);
    }
}
