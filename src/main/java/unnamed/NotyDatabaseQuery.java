package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Runs one statement per variant on a SQLite connection. Variant 0 reads a notification row; the
 * others stamp a time on a workspec row.
 */
public final class NotyDatabaseQuery implements dh {
    public final int variant;
    public final long time;
    public final String key;

    /**
     * For variants 1 and up, key is the workspec id and time is the value written.
     */
    public NotyDatabaseQuery(int variant, long time, String key) {
        this.variant = variant;
        this.time = time;
        this.key = key;
    }

    public NotyDatabaseQuery(String key, long time) {
        this.variant = 0;
        this.key = key;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Object obj2;
            int i = this.variant;
            String str = this.key;
            long j = this.time;
            switch (i) {
                case 0:
                    // The key binds to placeholder 1 and the time to 2. LIMIT 1 returns at most
                    // one row even if several share package and post time.
                    SQLiteStatement selectStatement = ((SQLiteConnection) obj).饖("SELECT * FROM _noty WHERE pkg_name = ? AND post_time = ? LIMIT 1");
                    try {
                        selectStatement.భ(1, str);
                        selectStatement.灚(2, j);
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter.
                        int idIndex = SQLiteStatementUtil.孌(selectStatement, "_id");
                        int pkgNameIndex = SQLiteStatementUtil.孌(selectStatement, "pkg_name");
                        int postTimeIndex = SQLiteStatementUtil.孌(selectStatement, "post_time");
                        int titleIndex = SQLiteStatementUtil.孌(selectStatement, "title");
                        int descIndex = SQLiteStatementUtil.孌(selectStatement, "desc");
                        // No matching row gives null.
                        if (selectStatement.灪()) {
                            obj2 = new NotyEntity(selectStatement.getLong(idIndex), selectStatement.getLong(postTimeIndex), selectStatement.臡(pkgNameIndex), selectStatement.臡(titleIndex), selectStatement.臡(descIndex));
                        } else {
                            obj2 = null;
                        }
                        return obj2;
                    } finally {
                        // Runs on every path, including a failure while binding or reading.
                        selectStatement.close();
                    }
                case 1:
                    // The placeholder order is reversed here: time binds first, id second.
                    SQLiteStatement scheduleStatement = ((SQLiteConnection) obj).饖("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        scheduleStatement.灚(1, j);
                        scheduleStatement.భ(2, str);
                        scheduleStatement.灪();
                        return Integer.valueOf(SQLiteConnectionUtil.欞((SQLiteConnection) obj));
                    } finally {
                        scheduleStatement.close();
                    }
                default:
                    SQLiteStatement enqueueStatement = ((SQLiteConnection) obj).饖("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        enqueueStatement.灚(1, j);
                        enqueueStatement.భ(2, str);
                        enqueueStatement.灪();
                        return des.欞;
                    } finally {
                        enqueueStatement.close();
                    }
            }
        } catch (Throwable thrown) {
            // Every failure, checked ones included, propagates unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
