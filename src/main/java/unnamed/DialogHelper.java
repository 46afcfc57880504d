/*
 * Shows dialogs for a window or fragment under the name several screens call it by: a dialog
 * fragment is shown under its tag unless the host is going away or the fragment manager has
 * already saved its state (a commit then would throw); a plain message goes through
 * MessageDialogFragment.showMessage.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Object host, DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (host instanceof Activity && ((Activity) host).isFinishing()) {
            return;
        }
        if (host instanceof Fragment && !((Fragment) host).isAdded()) {
            return;
        }
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }

    /** The same under the other name its callers use. */
    public static void showDialog(Object host, DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        show(host, dialog, fragmentManager, tag);
    }

    /** A message with a title; the last argument (the dialog's R8 id holder) is not needed for it. */
    public static void showDialog(Object host, CharSequence title, CharSequence message, Object unused) {
        MessageDialogFragment.showMessage(host, title, message);
    }
}
