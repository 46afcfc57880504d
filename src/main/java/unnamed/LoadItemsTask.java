/*
 * Loads package entries off the main thread from a package cursor, builds a sorted PackageItem
 * list and hands it to UsageDontTrackFragment in onPostExecute. doInBackground never returns null:
 * a missing cursor gives an empty list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class LoadItemsTask extends AsyncLoader<Void, Void, ArrayList<PackageItem>> {

    public static final int INITIAL_COUNT = 0;
    public ArrayList results;

    public final void deliverResult(ArrayList results) {
        this.results = results;
        // The results are stored even when the fragment has no activity; only the UI update is
        // skipped.
        UsageDontTrackFragment fragment = (UsageDontTrackFragment) getTarget(true);
        if (fragment.ق() == null) {
            return;
        }
        if (fragment.liaoMode) {
            // In liaoMode a separate copy is kept as the pending list, so it does not alias the
            // list that was just delivered.
            fragment.pendingList = new ArrayList<>(results);
        }
        fragment.applyFilteredList(results);
    }

    @Override
    public final void start() {
        execute(new Void[0]);
    }

    @Override
    public final void onPostExecute(Object obj) {
        deliverResult((ArrayList) obj);
    }

    @Override
    public final Object doInBackground(Object[] any) {
        Void[] lc = (Void[]) any;
        boolean atomic = AppBase.isDebug;
        AppCursorFactory sortOrder = AppHelper.queryPkgCursor(ObjectUtils.createDefault(), 1);
        String pkgName = null;
        ArrayList<PackageItem> results = null;
        if (sortOrder != null) {
            results = new ArrayList<>(sortOrder.getCount());
            String activityInfo = null;
            // Reads the row the cursor is currently on before advancing with moveToNext.
            do {
                try {
                    activityInfo = sortOrder.getString(2);
                    pkgName = sortOrder.getString(1);
                } catch (Exception unused) {
                }
                // Rows with a null or empty package name are skipped.
                if (!TextUtils.isEmpty(pkgName)) {
                    PackageItem item = new PackageItem(pkgName, activityInfo);
                    results.add(item);
                }
            } while (sortOrder.moveToNext());
            sortOrder.close();
        }
        ArrayList<PackageItem> unsorted = results;
        if (unsorted != null) {
            Collections.sort(unsorted, new SortComparator((byte) 4));
        } else {
            results = new ArrayList<>(0);
        }
        return results;
    }
}
