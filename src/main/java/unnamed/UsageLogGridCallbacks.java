/*
 * Loader 0 of UsageLogFrg (its usage or notification log grid): the log's per-day, per-app usage rows
 * (UsageContract.USAGE_COLUMNS over USAGE_JOIN_URI with the ignored-apps filter of the log type "it", as
 * UsageHistoryUtil.queryUsageList selects them) of the log's day (newInstance's "t"), of the first "bt"/"et"
 * range, or else of the app-usage window up to today. The sort order under
 * UsageLogFrg.LOADER_SORT_ARG is the grid's layoutKind: 1 lists the apps of each day (newest day first,
 * most used first), other values the days of each app (by name, newest day first), so the grouped adapter's
 * runs are consecutive. A range instance (newRangeInstance, type 6: a time mode's windows of a day) reads the
 * app events inside its windows instead, summed per app. The cursor goes into the page's adapter, then the grid
 * shows.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UsageLogGridCallbacks implements SingleLoaderCallbacks {
    public final UsageLogFrg page;

    public UsageLogGridCallbacks(UsageLogFrg page) {
        this.page = page;
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        Bundle pageArgs = page.getArguments();
        long[] begins = pageArgs != null ? pageArgs.getLongArray("bt") : null;
        long[] ends = pageArgs != null ? pageArgs.getLongArray("et") : null;
        long start;
        long end;
        if (begins != null && ends != null && begins.length > 0 && ends.length > 0) {
            start = begins[0];
            end = ends[0];
        } else {
            // The same time twice selects exactly that day.
            start = pageArgs != null ? pageArgs.getLong("t", System.currentTimeMillis()) : System.currentTimeMillis();
            end = start;
        }
        int sort = args != null ? args.getInt(UsageLogFrg.LOADER_SORT_ARG, page.sortOrder) : page.sortOrder;
        if (pageArgs == null || (begins == null && !pageArgs.containsKey("t"))) {
            start = DateSizeUtils.addDays(-PrefWnd.getAppUsageDuration(page.requireContext()), end);
        }
        int logType = page.getLogType();
        if (begins != null && ends != null && logType == 6) {
            // only the time inside the windows, as the range's app list (SortableAppListWnd) loads it
            return EventQueries.createQuery(page.requireContext().getApplicationContext(), 6, begins, ends, true, false, false, sort);
        }
        String measure = UsageHistoryUtil.isNotificationType(logType) ? "u.noty DESC" : "u.utime DESC";
        String order = sort == 1 ? "u.time DESC, " + measure : "p.name COLLATE NOCASE ASC, p.pkg ASC, u.time DESC";
        String[] dayKeys = {String.valueOf(DateSizeUtils.getDayKey(start)), String.valueOf(DateSizeUtils.getDayKey(end) + 1L)};
        return new CursorLoader(page.requireContext().getApplicationContext(), UsageContract.USAGE_JOIN_URI,
                UsageContract.USAGE_COLUMNS,
                UsageHistoryUtil.wrapUsageFilter(logType, UsageHistoryUtil.buildPkgFilterClause(page.requireContext(), logType)),
                dayKeys, order);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if (loader instanceof ModalCursorLoader && data != null) {
            data = windowRows((Cursor) data, DateSizeUtils.getDayKey(((ModalCursorLoader) loader).pagedStore.minStart));
        }
        if (page.adapter != null) {
            page.adapter.swapCursor((Cursor) data);
        }
        page.setListShown(true, page.isResumed());
    }

    /**
     * The windows' per-app sums (PagedStore's columns) as the grid's usage rows (the columns of USAGE_COLUMNS) of
     * the windows' day, so they form one group whose total the rows' shares are taken from.
     */
    static Cursor windowRows(Cursor sums, long dayKey) {
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "utime", "acount", "noty", "pkg", "name", "time", "pid",
                "fcat", "vcode", "ptime", "type"}, sums.getCount());
        for (int pos = 0; sums.moveToPosition(pos); pos++) {
            rows.addRow(new Object[]{sums.getLong(0), sums.getLong(1), sums.getLong(2), sums.getLong(3),
                    sums.getString(4), sums.getString(5), dayKey, 0L, null, 0L, 0L, 0});
        }
        return rows;
    }

    @Override
    public void onLoaderReset() {
        if (page.adapter != null) {
            page.adapter.swapCursor(null);
        }
    }
}
