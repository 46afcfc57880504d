/*
 * Keeps the given Room database together with a new insert adapter for the _noty table.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class NotyDao_Impl extends NotyDao {
    public static int instanceCount;
    public final NotyInsertAdapter insertAdapter;

    public NotyDao_Impl(RoomDatabase database) {
        super(database);
        this.insertAdapter = new NotyInsertAdapter();
    }
}
