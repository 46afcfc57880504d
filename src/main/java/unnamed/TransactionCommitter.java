/*
 * Commits fragment transactions from activities that may already have saved their state: then the
 * transaction is committed allowing state loss instead of throwing.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public final class TransactionCommitter {
    private TransactionCommitter() {
    }

    /** Same as commit. */
    public static void commitTransaction(FragmentActivity activity, FragmentTransaction transaction) {
        commit(activity, transaction);
    }

    public static void commit(FragmentActivity activity, FragmentTransaction transaction) {
        if (activity != null && activity.getSupportFragmentManager().isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
