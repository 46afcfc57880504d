/*
 * Builds the usage-event loader for a TimelineFragment and feeds finished cursors back into its
 * adapter. onCreateLoader picks the query from the fragment's arguments: explicit selection and
 * segment times, a single day, or a rolling window sized by the week count. onLoadFinished
 * compares week and row counts between loads to widen the window. It swaps a new cursor and the
 * loader's copied item list into the adapter, and refreshes end-of-list state only when the
 * fragment shows the rolling window. onLoaderReset empties the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlinx.coroutines.sync.Mutex;
import androidx.loader.content.Loader;

/** Bridges the loader lifecycle to the owning {@link TimelineFragment}. */
public final class ListLoaderCallbacks implements SingleLoaderCallbacks {
    public final TimelineFragment fragment;
    /**
     * Week count in effect at the previous load; 0 before the first.
     */
    public int previousCount;
    /**
     * Row count of the previous cursor (0 for null), used to see whether more weeks brought more
     * rows.
     */
    public int lastCursorCount;
    /**
     * Set from saved state when a loader is created and consumed by the first new cursor, which
     * scrolls the list to the top.
     */
    public boolean restoring;

    public ListLoaderCallbacks(TimelineFragment timelineFragment) {
        fragment = timelineFragment;
    }

    @Override
    public Loader onCreateLoader(Bundle bundle) {
        FragmentActivity ctx;
        Loader existing;

        // Reset on every creation, so only a bundle carrying the flag requests the scroll.
        restoring = false;
        if (bundle != null) {
            restoring = bundle.getBoolean(TimelineFragment.STATE_KEY_SUFFIX, false);
        }
        ctx = fragment.requireActivity();
        boolean mode = fragment.isAppUsageAllowed();
        boolean mode2 = fragment.isScrUsageAllowed();
        boolean mode3 = fragment.isNotyUsageAllowed();
        long[] selectionArgs = null;
        long[] segmentBounds = null;
        if (fragment.getArguments() != null) {
            selectionArgs = fragment.getArguments().getLongArray(TimelineFragment.KEY_BEGIN_TIME);
        }
        if (fragment.getArguments() != null) {
            segmentBounds = fragment.getArguments().getLongArray(TimelineFragment.KEY_END_TIME);
        }
        String packageName = fragment.getPackageName();
        // Explicit times are used only when both arrays are present; one alone falls through to
        // the day or window query.
        if (selectionArgs != null && segmentBounds != null) {
            if (packageName == null) {
                return EventQueries.createQuery(ctx, 1, selectionArgs,
                        segmentBounds, mode, mode2, mode3, 1);
            }
            return EventQueries.buildPackageQuery(ctx, 1, packageName,
                    selectionArgs, segmentBounds, mode, mode2, mode3);
        }
        long startTime = 0L;
        if (fragment.getArguments() != null) {
            startTime = fragment.getArguments().getLong(TimelineFragment.KEY_TIME_MILLIS, 0L);
        }
        // A day time of 0, or no arguments, means the rolling window.
        if (startTime == 0L) {
            long now = System.currentTimeMillis();
            long nextDay = DateUtil.addDays(1, now);
            AppUsageSettings settings = PrefsWnd.prefsHelper;
            // The window length in days is the smaller of the usage duration and weekCount*7. With
            // a duration of 30 and 2 weeks it is 14, so the window starts 13 days before now and
            // includes today. The end is one day after now plus 366 days.
            long windowStart = DateUtil.addDays(
                    -(Math.min(AppUsageSettings.getAppUsageDuration(), fragment.weekCount * 7) - 1), now);
            // 31622400000 ms = 366 days
            existing = EventQueries.buildQuery(ctx, 1, packageName, windowStart,
                    nextDay + 31622400000L, mode, mode2, mode3);
        } else if (packageName == null) {
            // A fixed day queries from its start of day to one day after the given time, with the
            // same shape whether or not a package is set.
            existing = EventQueries.buildQuery(ctx, 1, null,
                    DateUtil.startOfDay(startTime),
                    DateUtil.addDays(1, startTime), mode, mode2, mode3);
        } else {
            existing = EventQueries.buildQuery(ctx, 1, packageName,
                    DateUtil.startOfDay(startTime),
                    DateUtil.addDays(1, startTime), mode, mode2, mode3);
        }
        return existing;
    }

    @Override
    public void onLoaderReset() {
        fragment.adapter.setCursorAndSections(null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor newCursor = (Cursor) data;
        // A null cursor counts as zero rows.
        int rowCount = newCursor == null ? 0 : newCursor.getCount();
        int prevWeeks = previousCount;
        // After the first load, if more weeks were requested than last time but the row count did
        // not change, the week count jumps to cover the whole usage duration. With 30 days it
        // becomes 1 + 30/7 = 5. Otherwise previousCount simply follows weekCount.
        if (prevWeeks >= 1) {
            int requestedWeeks = fragment.weekCount;
            if (requestedWeeks <= prevWeeks || rowCount != lastCursorCount) {
                previousCount = fragment.weekCount;
            } else {
                previousCount = requestedWeeks;
                AppUsageSettings settings = PrefsWnd.prefsHelper;
                fragment.weekCount = 1 + (AppUsageSettings.getAppUsageDuration() / 7);
            }
        } else {
            previousCount = fragment.weekCount;
        }
        lastCursorCount = rowCount;
        boolean skipRefresh;
        TimelineFragment fragment = this.fragment;
        // When the same cursor arrives again, only the end-of-list state is refreshed, and only
        // when no day, selection or segment argument fixes the range.
        if (fragment.adapter.getCursor() == newCursor) {
            if (fragment.getArguments() != null && fragment.getArguments().getLong(TimelineFragment.KEY_TIME_MILLIS, 0L) != 0L) {
                skipRefresh = true;
            } else if (fragment.getArguments() != null
                    && fragment.getArguments().getLongArray(TimelineFragment.KEY_BEGIN_TIME) != null) {
                skipRefresh = true;
            } else if (fragment.getArguments() != null
                    && fragment.getArguments().getLongArray(TimelineFragment.KEY_END_TIME) != null) {
                skipRefresh = true;
            } else {
                skipRefresh = false;
            }
            if (!skipRefresh) {
                fragment.onLoadComplete();
                fragment.updateButtonVisibility(
                        fragment.gridView.getLastVisiblePosition(), fragment.adapter.getCount());
            }
        } else if (loader instanceof ModalCursorLoader) {
            ModalCursorLoader packageLoader = (ModalCursorLoader) loader;
            SectionIndex installedList = null;
            PageIndex lock = packageLoader.pageIndex;
            if (lock != null) {
                // The item list is copied under the loader's mutex so the adapter gets a stable
                // copy; an empty list is passed as null.
                synchronized (lock) {
                    PageIndex current = packageLoader.pageIndex;
                    if (current.items.length != 0) {
                        installedList = current.copyItems();
                    }
                }
            } else if (newCursor != null && newCursor.moveToFirst()) {
                // The timeline's loader keeps no sections: its rows' days are the headers.
                PageIndex days = new PageIndex(false);
                days.aggregateGrouped(newCursor);
                installedList = days.copyItems();
            }
            fragment.adapter.setCursorAndSections(newCursor, installedList);
            if (fragment.isFullView()) {
                fragment.setLoading(true, true);
            } else {
                fragment.setLoading(true, false);
            }
            // The scroll requested by saved state happens once, on the first new cursor.
            if (restoring) {
                restoring = false;
                fragment.scrollTo(0);
            }
            fragment.refreshAdapter();
            // Same range check as above, applied after the new data is in place.
            TimelineFragment fragment2 = this.fragment;
            if (fragment2.getArguments() != null && fragment2.getArguments().getLong(TimelineFragment.KEY_TIME_MILLIS, 0L) != 0L) {
                skipRefresh = true;
            } else if (fragment2.getArguments() != null
                    && fragment2.getArguments().getLongArray(TimelineFragment.KEY_BEGIN_TIME) != null) {
                skipRefresh = true;
            } else if (fragment2.getArguments() != null
                    && fragment2.getArguments().getLongArray(TimelineFragment.KEY_END_TIME) != null) {
                skipRefresh = true;
            } else {
                skipRefresh = false;
            }
            if (!skipRefresh) {
                fragment2.onLoadComplete();
                fragment2.updateButtonVisibility(
                        fragment2.gridView.getLastVisiblePosition(),
                        fragment2.adapter.getCount());
            }
        }
    }
}
