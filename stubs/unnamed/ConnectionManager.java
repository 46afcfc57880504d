/*
 * Stand-in for Room's BaseRoomConnectionManager state that the copied DriverWrapper.open reads
 * (private in Room): the configuration (DatabaseConfig), the open callbacks (OpenCallbacks), and
 * the configured / initializing flags. configureDatabase runs the first-open configuration: the
 * journal mode, the sync level, then onOpen.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class ConnectionManager {
    public final Object configuration;
    public final Object callbacks;
    public boolean isConfigured;
    public boolean isInitializing;

    public ConnectionManager(DatabaseConfig configuration, OpenCallbacks callbacks) {
        this.configuration = configuration;
        this.callbacks = callbacks;
    }

    /** Room's busy timeout for every new connection (BaseRoomConnectionManager.BUSY_TIMEOUT_MS). */
    public static void configureJournalMode(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }

    public void configureDatabase(SQLiteConnection connection) {
        boolean wal = ((DatabaseConfig) configuration).journalMode == DatabaseConfig.JOURNAL_WAL;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        configureJournalMode(connection);
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        ((OpenCallbacks) callbacks).onOpen(connection);
        isConfigured = true;
    }
}
