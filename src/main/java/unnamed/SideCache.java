/*
 * ModalCursorLoader's mode-4 side store: the per-day usage totals (duration, count, launches) of the
 * loaded range, filled from the side query's cursor (UsageStatsSnapshot's day rows); cleared with the
 * other caches. UsageLoaderCallbacks copies it as the chart fragment's usage state.
 */
package unnamed;

import android.database.Cursor;

public final class SideCache extends UsageStatsSnapshot {
    /** Empties the day maps (ModalCursorLoader.resetCaches). */
    public void clear() {
        reset();
    }

    /** Loads the day rows of the side query. */
    public void fill(Cursor cursor) {
        if (cursor.moveToFirst()) {
            loadFromCursor(new AppCursorFactory(cursor, null));
        }
    }
}
