/*
 * Runs one of three SQL statements on the SQLiteConnection that invoke receives, chosen by a
 * variant fixed at construction, and binds key and time as parameters. Variant 0 looks up one
 * _noty row by package name and post time and returns a NotyHistory, or null when no row matches.
 * Variant 1 sets workspec.schedule_requested_at and returns the changed-row count; any other
 * variant sets last_enqueue_time and returns Unit. Each statement is closed in a finally block,
 * and any throwable leaves through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotyDatabaseQuery implements Function1 {
    public final int variant;
    public final long time;
    public final String key;

    public NotyDatabaseQuery(int variant, long time, String key) {
        this.variant = variant;
        this.time = time;
        this.key = key;
    }

    /**
     * Fixes variant 0, so this form always builds the _noty lookup, with key as the package name.
     */
    public NotyDatabaseQuery(String key, long time) {
        this.variant = 0;
        this.key = key;
        this.time = time;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            Object history;
            int variantIndex = this.variant;
            String keyArg = this.key;
            long timeArg = this.time;
            switch (variantIndex) {
                case 0:
                    // LIMIT 1 means a single step reads the only candidate row.
                    SQLiteStatement selectStatement = ((SQLiteConnection) connection).prepare("SELECT * FROM _noty WHERE pkg_name = ? AND post_time = ? LIMIT 1");
                    try {
                        selectStatement.bindText(1, keyArg);
                        selectStatement.bindLong(2, timeArg);
                        // Column indexes are resolved before stepping; getColumnIndexOrThrow
                        // throws if the result lacks a column, for example "desc".
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "_id");
                        int pkgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "pkg_name");
                        int postTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "post_time");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "title");
                        int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "desc");
                        if (selectStatement.step()) {
                            // NotyHistory takes id and post_time before pkg_name, title and desc,
                            // which differs from the order the indexes are read.
                            history = new NotyHistory(selectStatement.getLong(idIndex), selectStatement.getLong(postTimeIndex), selectStatement.getText(pkgNameIndex), selectStatement.getText(titleIndex), selectStatement.getText(descIndex));
                        } else {
                            history = null;
                        }
                        return history;
                    } finally {
                        selectStatement.close();
                    }
                case 1:
                    // key binds as the workspec id and time as the new timestamp, in reverse of
                    // the lookup's order.
                    SQLiteStatement scheduleStatement = ((SQLiteConnection) connection).prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        scheduleStatement.bindLong(1, timeArg);
                        scheduleStatement.bindText(2, keyArg);
                        scheduleStatement.step();
                        // The count is read after step, so it reflects this UPDATE: 1 when the id
                        // matched a row, 0 when none did.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) connection));
                    } finally {
                        scheduleStatement.close();
                    }
                default:
                    SQLiteStatement enqueueStatement = ((SQLiteConnection) connection).prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        enqueueStatement.bindLong(1, timeArg);
                        enqueueStatement.bindText(2, keyArg);
                        enqueueStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        enqueueStatement.close();
                    }
            }
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException so this throw statement compiles, but
            // rethrow itself always throws.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
