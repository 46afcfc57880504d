/*
 * Runnable that looks up work ids for name in the WorkDatabase and cancels each one through
 * WorkCanceller with callback. Kind 0 queries with QueryArgs code 20 and every other kind with
 * code 22.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

public final class CancelWorkRunnable implements Runnable {
    public final byte kind;
    public final WorkDatabase database;
    public final String name;
    public final WorkManagerImpl callback;

    public CancelWorkRunnable(WorkDatabase database, String name, WorkManagerImpl callback, byte kind) {
        super();
        this.kind = kind;
        this.database = database;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        var callback = this.callback;
        var name = this.name;
        WorkDatabase database = this.database;
        switch (kind) {
            case 0 -> {
                // Ids are cancelled one at a time in the order the query returns them; an empty
                // result cancels nothing.
                for (String workSpecId : database.workSpecDao().getUnfinishedWorkWithTag(name)) {
                    androidx.work.impl.utils.CancelWorkRunnable.forId(java.util.UUID.fromString(workSpecId), callback);
                }
            }
            default -> {
                for (String workSpecId : database.workSpecDao().getUnfinishedWorkWithName(name)) {
                    androidx.work.impl.utils.CancelWorkRunnable.forId(java.util.UUID.fromString(workSpecId), callback);
                }
            }

        }
    }
}
