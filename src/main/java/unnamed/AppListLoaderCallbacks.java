/*
 * Loader callbacks of AppGridFragment (the install-log grid): loader 0 reads the whole install log,
 * or one package's (the page's "pn" argument: CommonUtils.buildTimeRangeQueryForUri), over the
 * page's "bt"/"et" range (InstallLogWnd's, e.g. the install digest's day) or all time
 * (CommonUtils.buildTimeRangeQuery, the log-type filter applied) in the sort the page passed under
 * LOADER_SORT_KEY; a finished cursor goes into the grid's adapter with its sections (a day's rows,
 * or an app's, under one header) and shows the grid, a reset takes the cursor out again. The
 * fragment sets owner before its first load.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.Calendar;

public final class AppListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public AppGridFragment owner;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int sort = args != null ? args.getInt(AppGridFragment.LOADER_SORT_KEY, owner.sortMode) : owner.sortMode;
        // One app's history (InstallLogOfAppWnd) reads only the installs of the package under "pn".
        Bundle page = owner.getArguments() != null ? owner.getArguments() : Bundle.EMPTY;
        String pkg = page.getString("pn");
        long bt = page.getLong("bt", Long.MIN_VALUE), et = page.getLong("et", Long.MIN_VALUE);
        if (pkg != null) {
            return CommonUtils.buildTimeRangeQueryForUri(owner.requireActivity(), pkg, bt, et, sort);
        }
        return CommonUtils.buildTimeRangeQuery(owner.requireActivity(), bt, et, sort);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        owner.adapter.sectionState = sections(cursor, ((RecordLoader) loader).sortOrder);
        owner.adapter.swapCursor(cursor);
        owner.setGridShown(true, owner.isResumed());
    }

    /**
     * The rows' sections as CursorSectionAdapter.getRowKey reads them: at each section's first
     * position its row count (viewTypes) and key (viewStates): the day of i.time when sorted by
     * time (1), else the app (i.pid).
     */
    static SparseStateHolder sections(Cursor cursor, int sort) {
        SparseStateHolder sections = new SparseStateHolder();
        sections.viewTypes = new SparseIntArray();
        sections.viewStates = new SparseArray();
        Calendar day = Calendar.getInstance();
        int start = 0;
        for (int at = 0; cursor != null && cursor.moveToPosition(at); at++) {
            day.setTimeInMillis(cursor.getLong(5));
            long key = sort == 1 ? day.get(Calendar.YEAR) * 1000L + day.get(Calendar.DAY_OF_YEAR) : cursor.getLong(1);
            if (at == 0 || key != (Long) sections.viewStates.get(start)) {
                start = at;
                sections.viewStates.put(start, key);
            }
            sections.viewTypes.put(start, at - start + 1);
        }
        return sections;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        owner.adapter.swapCursor(null);
    }
}
