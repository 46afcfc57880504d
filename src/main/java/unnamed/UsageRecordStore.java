/*
 * The packages table under the name UsageRecordLoadTask reads it by: queryPackageCursor(ctx, kind)
 * = AppUtils3.queryPackageCursor (a cursor on its first row: _id, package name, label; null when empty).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class UsageRecordStore {

    private UsageRecordStore() {
    }

    public static Cursor queryPackageCursor(Context context, int kind) {
        return AppUtils3.queryPackageCursor(context, kind);
    }
}
