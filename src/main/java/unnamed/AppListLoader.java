/*
 * Loads package name and label pairs in the background from a cursor, sorts them, and hands the
 * list to the owning DontTrackAppsFragment. startLoading runs queryInBackground with no
 * parameters, and its result reaches applyResult through onResult.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class AppListLoader extends BackgroundTask<Void, Void, ArrayList<AppUsageItem>> {
    public ArrayList apps;
    public static final int QUERY_MODE = 0;

    public final void applyResult(ArrayList list) {
        this.apps = list;
        DontTrackAppsFragment abs = (DontTrackAppsFragment) this.getOwner(true);
        // The list is kept in apps even when the fragment has no view; in that case nothing on
        // screen changes.
        if (abs.getView() == null) {
            return;
        }

        if (abs.liaoMode) {
            // pendingList gets its own copy, separate from the list handed to replaceItems.
            abs.pendingList = new ArrayList(list);
        }

        abs.replaceItems(list);
    }

    @Override
    public final void onResult(Object result) {
        applyResult((ArrayList)result);
    }

    @Override
    public final void startLoading() {
        Void[] arr_void = new Void[0];
        this.executeTask(arr_void);
    }

    @Override
    public final Object queryInBackground(Object[] params) {
        Void[] arr_void = (Void[])params;
        ArrayList<AppUsageItem> apps = null;
        Random random = AppBase.random;
        Cursor cursor = AppUtils3.queryPackageCursor(CoroutineUtils.defaultScope(), 1);
        if (cursor != null) {
            apps = new ArrayList(cursor.getCount());
            String pkgName = null;
            String label = null;
            // Column 1 holds the package name and column 2 the label. A row whose read throws, or
            // whose package name is empty, is skipped, and continue in a do-while still reaches
            // moveToNext.
            do {
                try {
                    label = cursor.getString(2);
                    pkgName = cursor.getString(1);
                }
                catch (Exception e) { continue; }
                if (!TextUtils.isEmpty(pkgName)) {
                    apps.add(new AppUsageItem(pkgName, label));
                }
            } while (cursor.moveToNext());
            cursor.close();
        }

        // A null cursor yields an empty list with no sort.
        if (apps == null)
            apps = new ArrayList(0);
        else
            Collections.sort(apps, new ReverseComparator(4));
        return apps;
    }
}
