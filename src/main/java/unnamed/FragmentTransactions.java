/*
 * Shows a dialog fragment for a host fragment (MapFrg's map-settings dialog, ClickDispatcher
 * kind 5): only while the host is attached and its fragment manager has not saved its state.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentTransactions {
    private FragmentTransactions() {
    }

    public static void showDialog(Fragment host, DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (host.isAdded() && !fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
        }
    }
}
