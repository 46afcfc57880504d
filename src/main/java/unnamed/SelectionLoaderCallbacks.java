/*
 * Loader callbacks of the phone-check calendar page (CheckyCalendarFragment). onCreateLoader
 * restores the start-handle flag (set when the page asked for a reload) and builds the usage
 * query; onLoadFinished limits the calendar to the days the loaded statistics cover, opens the
 * day's check log on a picked date and shows the calendar, or resets the page to its empty state;
 * onLoaderReset drops the cursor and resets the page. (The R8-merged second role of this class,
 * Compose text's SingleSelectionLayout description, was a library copy nothing built.)
 */
package unnamed;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import android.database.Cursor;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;

public final class SelectionLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    /** The calendar page these callbacks serve. */
    public final CheckyCalendarFragment fragment;
    public final byte kind;
    public final Object info;
    public boolean isStartHandle;
    public Object cursor;

    public SelectionLoaderCallbacks(CheckyCalendarFragment host) {
        // The loader role starts with no cursor, so the first non-null result is always treated as
        // new.
        this.fragment = host;
        this.kind = 0;
        this.info = host;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        return createLoader(bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                int crossed = getCrossedState();
                return "SingleSelectionLayout(isStartHandle=" + isStartHandle + ", crossed=" + (crossed != 1 ? (crossed != 2 ? (crossed != 3 ? "null" : "COLLAPSED") : "NOT_CROSSED") : "CROSSED") + ", info=\n\t" + info + ")";
            }
            default:
                return super.toString();
        }
    }

    /** The loader of the calendar page (onCreateLoader). */
    public Loader createLoader(Bundle bundle) {
        isStartHandle = false;
        if (bundle != null) {
            // Without a saved bundle the flag stays false.
            isStartHandle = bundle.getBoolean(CheckyCalendarFragment.STATE_KEY, false);
        }
        return UsageDb.createUsageLoader(fragment.requireActivity());
    }

    @Override
    public void onLoaderReset(Loader loader) {
        cursor = null;
        fragment.showEmptyState();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor dataCursor = (Cursor)data;
        CheckyCalendarFragment calendarHost = fragment;

        // A repeated non-null cursor needs no work; a repeated null cursor falls through to the
        // reset below.
        if ((Cursor)cursor == dataCursor) {
            if (dataCursor != null) {
                return;
            }
        } else {
            cursor = dataCursor;
            if (dataCursor != null && dataCursor.getCount() != 0) {
                // Non-empty results from any other loader are kept without touching the view.
                if (!(loader instanceof UsageStatsCursorLoader)) {
                    return;
                }
                UsageSnapshot snapshot = ((UsageStatsCursorLoader)loader).snapshotStats();
                if (snapshot != null) {
                    long first = DateUtil.fromDayKey(snapshot.minTime);
                    // Both day keys become millisecond times, and adding 86400000 ms (one day)
                    // puts the end one day after the start of the last day.
                    long last = DateUtil.fromDayKey(snapshot.maxTime) + 86400000L;
                    calendarHost.calendarView.init(new Date(first), new Date(last));
                    calendarHost.calendarView.setOnDateSelectedListener(new CalendarDateListener(this));
                    calendarHost.showCalendar(true);
                    if (isStartHandle) {
                        isStartHandle = false;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = calendarHost.swipeContainer;
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }
            }
        }

        // Reached for a null or empty cursor, or when there is no snapshot.
        String stateKey = CalendarHost.STATE_KEY;
        calendarHost.resetView();

    }

    public int getCrossedState() {
        NodeContext nodeContext = (NodeContext) info;
        // End above start gives 2, equal gives 3 and below gives 1; toString prints these as
        // NOT_CROSSED, COLLAPSED and CROSSED, so start 5 with end 3 prints CROSSED.
        return nodeContext.end > nodeContext.start ? 2 : (nodeContext.end >= nodeContext.start ? 3 : 1);
    }

    public SelectionLoaderCallbacks(CalendarHost host) {
        // The loader role starts with no cursor, so the first non-null result is always treated as
        // new.
        this.kind = 0;
        this.info = host;
        this.fragment = (CheckyCalendarFragment) (Object) host;
    }
}
