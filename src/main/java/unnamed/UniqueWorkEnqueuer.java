/*
 * Holds a work name and a WorkManagerImpl. When invoked, it runs a CancelWorkByTagRunnable for
 * that name through the manager's WorkDatabase, then calls Schedulers.孌 with the manager's fields
 * and returns des.欞. The two constructors take the same values in swapped order and differ only in
 * kind.
 */
package unnamed;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class UniqueWorkEnqueuer implements cyg {
    public final String workName;
    public final WorkManagerImpl workManager;
    /**
     * Kind is 0 from the first constructor and 1 from the second. Kind 0 passes 1 as the
     * runnable's last argument, and any other kind passes 0.
     */
    public final int kind;

    public UniqueWorkEnqueuer(WorkManagerImpl workManager, String workName) {
        kind = 0;
        this.workManager = workManager;
        this.workName = workName;
    }

    public UniqueWorkEnqueuer(String workName, WorkManagerImpl workManager) {
        kind = 1;
        this.workName = workName;
        this.workManager = workManager;
    }

    @Override
    public final Object invoke() {
        des unit = des.欞;
        int kind = this.kind;
        WorkManagerImpl manager = this.workManager;
        String workName = this.workName;

        switch (kind) {
            case 0: {
                WorkDatabase database = manager.鐼;
                CancelWorkByTagRunnable runnable = new CancelWorkByTagRunnable(database, workName, manager, 1);
                MultiCaseLambda lambda = new MultiCaseLambda(29, runnable);
                database.灚(lambda);
                Schedulers.孌(manager.孌, database, manager.鷖);
                return unit;
            }
            default: {
                WorkDatabase database = manager.鐼;
                CancelWorkByTagRunnable runnable = new CancelWorkByTagRunnable(database, workName, manager, 0);
                MultiCaseLambda lambda = new MultiCaseLambda(29, runnable);
                database.灚(lambda);
                Schedulers.孌(manager.孌, manager.鐼, manager.鷖);
                return unit;
            }
        }
    }
}
