/*
 * The dashboard's "eqs" hint dialog (WeakTaskRunnable's non-zero type opens it on a DashboardWnd, at most one at a
 * time). Its content is not in this copy of the app; nothing opens it in the current tree.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class EqsDialog extends AppCompatDialogFragment {
}
