/*
 * Runs a block on a Room database connection and returns its result under the name the DAOs'
 * callers use: load(database, readOnly, inTransaction, block) = Room's DBUtil.performBlocking (block:
 * a Function1 of the androidx.sqlite connection, e.g. NotyDatabaseQuery). Other members callers name
 * (formatId, load(context, root, content)) are other roles: their owners add them.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;

public final class ContentLoader {

    private ContentLoader() {
    }

    @SuppressWarnings("unchecked")
    public static Object load(RoomDatabase database, boolean readOnly, boolean inTransaction, Object block) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, (Function1) block);
    }

    /** PointerInputChange's toString form of a PointerId: "PointerId(value=...)". */
    public static String formatId(long id) {
        return ObjectsUtil.toIdString(id);
    }
}
