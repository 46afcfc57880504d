/*
 * Stand-in for the open delegate (RoomOpenDelegate / RoomDatabase.Callback list) the copied Room
 * connection manager notifies once a configured database is opened again.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public interface OpenCallbacks {
    void onOpen(SQLiteConnection connection);
}
