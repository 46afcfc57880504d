/*
 * Stand-in for the two DatabaseConfiguration values the copied Room connection manager reads:
 * the context (database paths) and the journal mode as its switch index (3 = write-ahead logging).
 */
package unnamed;

import android.content.Context;

public final class DatabaseConfig {
    public static final int JOURNAL_WAL = 3;

    public final Context context;
    public final int journalMode;

    public DatabaseConfig(Context context, int journalMode) {
        this.context = context;
        this.journalMode = journalMode;
    }
}
