/*
 * Keeps the given Room database together with a new insert adapter for the _noty table.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class NotyDao_Impl {
    public static int instanceCount;
    public final RoomDatabase database;
    public final NotyInsertAdapter insertAdapter;

    public NotyDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NotyInsertAdapter();
    }
}
