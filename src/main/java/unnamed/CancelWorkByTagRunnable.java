/*
 * Cancels every work spec whose id comes back from a database query built around key. mode picks
 * the query variant. Each id found is handed to CancelWorkRunnable together with the
 * WorkManagerImpl. The query runs when run() is called, not at construction, so it sees the
 * database as it is at that moment.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.List;

public final class CancelWorkByTagRunnable implements Runnable {
    public final int mode;
    public final WorkDatabase workDatabase;
    public final String key;
    public final WorkManagerImpl workManagerImpl;

    public CancelWorkByTagRunnable(WorkDatabase workDatabase, String str, WorkManagerImpl workManagerImpl, int i) {
        this.mode = i;
        this.workDatabase = workDatabase;
        this.key = str;
        this.workManagerImpl = workManagerImpl;
    }

    @Override
    public final void run() {
        int i = this.mode;
        WorkManagerImpl workManagerImpl = this.workManagerImpl;
        String str = this.key;
        WorkDatabase workDatabase = this.workDatabase;
        // Look up the matching work spec ids and cancel each of them
        switch (i) {
            // Mode 0 builds its WorkSpecIdQuery with 12.
            case 0:
                for (String id : (List<String>) DBUtil.鐼(((WorkSpecDao_Impl) workDatabase.靃()).欞, true, false,
                        new WorkSpecIdQuery(str, 12))) {
                    CancelWorkRunnable.欞(workManagerImpl, id);
                }
                return;
            // Every mode other than 0 falls here and uses 14, so any unexpected mode value still
            // cancels through this query variant.
            default:
                for (String id : (List<String>) DBUtil.鐼(((WorkSpecDao_Impl) workDatabase.靃()).欞, true, false,
                        new WorkSpecIdQuery(str, 14))) {
                    CancelWorkRunnable.欞(workManagerImpl, id);
                }
                return;
        }
    }
}
