/*
 * Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper fields that its lazy delegate reads
 * (SwitchedTask kind 2): context, name, callback, useNoBackupDirectory, writeAheadLoggingEnabled.
 */
package unnamed;

import android.content.Context;

public class DatabaseParams {
    public final Context context;
    public final String name;
    public final TaggedHolder callback;
    public final int version;
    public final boolean noBackup;
    public boolean walEnabled;

    public DatabaseParams(Context context, String name, TaggedHolder callback, int version, boolean noBackup) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.version = version;
        this.noBackup = noBackup;
    }
}
