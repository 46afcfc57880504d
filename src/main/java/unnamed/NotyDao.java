/*
 * The DAO of NotyHistoryDb (the "_noty" notification log table). Queries run as blocking database
 * blocks on database (DBUtil.performBlocking / ContentLoader.load); NotyDao_Impl is the generated
 * implementation.
 */
package unnamed;

import androidx.room.RoomDatabase;

public abstract class NotyDao {
    public final RoomDatabase database;

    protected NotyDao(RoomDatabase database) {
        this.database = database;
    }
}
