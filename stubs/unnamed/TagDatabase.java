/*
 * Stand-in for WorkManager's internal WorkDatabase (androidx.work.impl, a Room database) as the copied
 * DAO code names it (TagRepository = its WorkTagDao_Impl). WorkManager keeps its own database; the
 * copies are not used by the app.
 */
package unnamed;

import androidx.room.RoomDatabase;

public abstract class TagDatabase extends RoomDatabase {
}
