/*
 * Loads package entries off the main thread from a package cursor, builds a sorted PackageItem
 * list and hands it to UsageDontTrackFragment in onPostExecute. doInBackground never returns null:
 * a missing cursor gives an empty list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class LoadItemsTask extends AsyncLoader<Void, Void, ArrayList<AppInfo>> {

    public static final int INITIAL_COUNT = 0;
    public ArrayList results;

    public final void deliverResult(ArrayList results) {
        this.results = results;
        // The results are stored even when the fragment has no activity; only the UI update is
        // skipped.
        // The bubble's ignored-apps page loads the same package list through this task.
        if (getTarget(true) instanceof IgnoredAppsFragment) {
            ((IgnoredAppsFragment) getTarget(true)).onAppsLoaded(results);
            return;
        }
        UsageDontTrackFragment fragment = (UsageDontTrackFragment) getTarget(true);
        if (fragment.getActivity() == null) {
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
        AppCursorFactory sortOrder = AppHelper.queryPkgCursor(ObjectUtils.createDefault(), 1);
        String pkgName = null;
        ArrayList<AppInfo> results = null;
        if (sortOrder != null) {
            results = new ArrayList<>(sortOrder.getCount());
            String activityInfo = null;
            // Reads the row the cursor is currently on before advancing with moveToNext.
            do {
                try {
                    activityInfo = sortOrder.getString(2);
                    pkgName = sortOrder.getString(1);
                } catch (Exception unused) {
                    pkgName = null;
                }
                // Rows with a null or empty package name are skipped.
                if (!TextUtils.isEmpty(pkgName)) {
                    AppInfo item = new AppInfo();
                    item.packageName = pkgName;
                    item.label = activityInfo;
                    results.add(item);
                }
            } while (sortOrder.moveToNext());
            sortOrder.close();
        }
        ArrayList<AppInfo> unsorted = results;
        if (unsorted != null) {
            // by label, in the app's collation order
            final java.text.Collator collator = ObjectUtils.createDefault().getCollator();
            Collections.sort(unsorted, (a, b) -> collator.compare(a.label == null ? "" : a.label, b.label == null ? "" : b.label));
        } else {
            results = new ArrayList<>(0);
        }
        return results;
    }
}
