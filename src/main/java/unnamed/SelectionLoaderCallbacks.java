/*
 * Plays one of two roles, chosen by kind. Kind 1 describes a selection handle over a NodeContext
 * for toString. Kind 0 acts as loader callbacks for a CalendarHost: createLoader restores the
 * start-handle flag and builds the query, onLoadFinished fills the host's date view from usage
 * statistics or resets it, and onLoaderReset drops the cursor and resets the view. The info field
 * holds whichever object matches the role, so calling the other role's methods fails with a cast
 * error.
 */
package unnamed;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import android.database.Cursor;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;

public final class SelectionLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final byte kind;
    public final Object info;
    public boolean isStartHandle;
    public Object cursor;

    public SelectionLoaderCallbacks(boolean isStartHandle, SelectionSnapshot selection, NodeContext info) {
        this.kind = 1;
        this.isStartHandle = isStartHandle;
        this.cursor = selection;
        this.info = info;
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

    @Override
    public Loader createLoader(Bundle bundle) {
        isStartHandle = false;
        if (bundle != null) {
            // Without a saved bundle the flag stays false.
            isStartHandle = bundle.getBoolean(CalendarHost.STATE_KEY, false);
        }
        return CheckPhoneQuery.create(((CalendarHost)info).getQueryArg());
    }

    @Override
    public void onLoaderReset(Loader loader) {
        cursor = null;
        CalendarHost calendarHost = (CalendarHost)info;
        String stateKey = CalendarHost.STATE_KEY;
        calendarHost.resetView();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor dataCursor = (Cursor)data;
        CalendarHost calendarHost = (CalendarHost)info;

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
                    long first = DateUtil.fromDayKey(snapshot.firstTime);
                    // Both day keys become millisecond times, and adding 86400000 ms (one day)
                    // puts the end one day after the start of the last day.
                    long last = DateUtil.fromDayKey(snapshot.lastTime) + (long)86400000L;
                    calendarHost.dateView.setRange(new Date(first), new Date(last), new WebMessageBridge(snapshot, (byte)7));
                    calendarHost.dateView.setOnDateSelectedListener(new Dispatcher(this, (byte)9));
                    calendarHost.setCalendarVisible(true);
                    if (isStartHandle) {
                        isStartHandle = false;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = calendarHost.refreshLayout;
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
    }
}
