/*
 * Loader callbacks of ActivityLogFragment (the activity log list; TimelineFragment's
 * ListLoaderCallbacks is the twin). onCreateLoader queries the activity log for the page's
 * package (or all apps) and filters, in the order EventQueries' selection takes them (app usage:
 * type 7, screen: 5 and 6, notifications: 200-203, as ChartLoaderCallbacks passes them): the given ranges
 * (KEY_BEGIN_TIMES/KEY_END_TIMES), one day (KEY_TIME), or the open-ended window of the last
 * min(usage duration, pageNumber * 7) days. onLoadFinished puts the cursor into the adapter (with one
 * sticky header per day: Throttle), shows
 * the list, scrolls to the top once after a requested reload, and for the open-ended log updates
 * the "more" button; onLoaderReset empties the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class LogLoaderCallbacks implements SingleLoaderCallbacks {
    public final ActivityLogFragment fragment;
    /** Set when the load was asked for with LOADER_STATE_KEY; the first new cursor then scrolls to the top. */
    public boolean restoring;

    public LogLoaderCallbacks(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    /** True when the page shows the open-ended log (no day, no ranges): only then it pages. */
    public final boolean isOpenEnded() {
        Bundle args = this.fragment.getArguments();
        return args == null || (args.getLong(ActivityLogFragment.KEY_TIME, 0L) == 0L
                && args.getLongArray(ActivityLogFragment.KEY_BEGIN_TIMES) == null
                && args.getLongArray(ActivityLogFragment.KEY_END_TIMES) == null);
    }

    @Override
    public Loader onCreateLoader(Bundle bundle) {
        this.restoring = bundle != null && bundle.getBoolean(ActivityLogFragment.LOADER_STATE_KEY, false);
        ActivityLogFragment page = this.fragment;
        FragmentActivity ctx = page.requireActivity();
        boolean screen = page.isScreenFilterOn();
        boolean app = page.isAppFilterOn();
        boolean noty = page.isNotyFilterOn();
        String packageName = page.getTargetPackage();
        Bundle args = page.getArguments();
        long[] begins = args != null ? args.getLongArray(ActivityLogFragment.KEY_BEGIN_TIMES) : null;
        long[] ends = args != null ? args.getLongArray(ActivityLogFragment.KEY_END_TIMES) : null;
        if (begins != null && ends != null) {
            return EventQueries.buildPackageQuery(ctx, 1, packageName, begins, ends, app, screen, noty);
        }
        long time = args != null ? args.getLong(ActivityLogFragment.KEY_TIME, 0L) : 0L;
        if (time != 0L) {
            return EventQueries.buildQuery(ctx, 1, packageName, DateUtil.startOfDay(time), DateUtil.addDays(1, time),
                    app, screen, noty);
        }
        // The open-ended log: min(usage duration, pageNumber weeks) days up to today; the end lies
        // 366 days ahead so entries with a later clock time are kept.
        long now = System.currentTimeMillis();
        int days = Math.min(PrefWnd.getAppUsageDuration(ctx), page.pageNumber * 7);
        long start = DateUtil.addDays(-(days - 1), now);
        return EventQueries.buildQuery(ctx, 1, packageName, DateUtil.startOfDay(start),
                DateUtil.addDays(1, now) + 31622400000L, app, screen, noty);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        ActivityLogFragment page = this.fragment;
        if (page.adapter == null) {
            return;
        }
        if (page.adapter.getCursor() != cursor) {
            // one sticky header per day of the rows (column 1 is the event time)
            page.adapter.titles = cursor != null ? Throttle.of(cursor, 1, page.adapter.dateFormat) : null;
            page.adapter.swapCursor(cursor);
            if (this.restoring) {
                this.restoring = false;
                if (page.gridView != null) {
                    page.gridView.setSelection(0);
                }
            }
        }
        page.setListShown(true, page.isResumed());
        if (isOpenEnded() && page.gridView != null && page.moreButton != null) {
            page.updateMoreButton(page.gridView.getLastVisiblePosition() + 1, page.adapter.getCount());
        }
    }

    @Override
    public void onLoaderReset() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.titles = null;
            this.fragment.adapter.swapCursor(null);
        }
    }
}
