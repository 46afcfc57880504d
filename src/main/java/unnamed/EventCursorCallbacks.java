/*
 * Serves two roles, chosen by the constructor. As loader callbacks for a calendar fragment, it
 * loads a cursor of app usage days and sets up the calendar from it. As a listener-call handler,
 * it hands a pending ClientCallback payload to a sink. In the loader role, data holds the last
 * delivered cursor and initialLoad comes from the loader arguments. In the listener role, data
 * holds the ClientCallback, and the synchronized blocks guard its payload and initialLoad; accept
 * clears the payload after reading it, while onDetach dispatches any payload still pending.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;
import androidx.loader.content.Loader;

public final class EventCursorCallbacks
implements SingleLoaderCallbacks,
CallbackSource,
ClientCallbackProvider {
    public final Object host;
    public boolean initialLoad;
    // Holds the callback or the last loaded cursor, depending on the constructor used.
    public Object data;

    public EventCursorCallbacks(AppCalendarFragment fragment) {
        this.host = fragment;
    }

    public EventCursorCallbacks(ListenerApiHost actionHost, ClientCallback callback) {
        this.host = actionHost;
        this.initialLoad = true;
        this.data = callback;
    }

    @Override
    public final synchronized ClientCallback getCallback() {
        return (ClientCallback)this.data;
    }

    /**
     * Requires data to hold a ClientCallback. The old callback's pending payload is cleared before
     * the swap, so it cannot be delivered later. Passing the same callback again changes nothing.
     */
    @Override
    public final synchronized void setCallback(ClientCallback callback) {
        ClientCallback current = (ClientCallback)this.data;
        if (current != callback) {
            current.value = null;
            this.data = callback;
        }
    }

    @Override
    public final void accept(Object object, Object object2) {
        ListenerSink sink = (ListenerSink)object;
        Reply reply = (Reply)object2;
        Payload payload;
        boolean initial;
        synchronized (this) {
            payload = ((ClientCallback)this.data).value;
            initial = this.initialLoad;
            ((ClientCallback)this.data).value = null;
        }
        if (payload == null) {
            reply.send(Boolean.FALSE);
            return;
        }
        sink.deliver(payload, initial, reply);
    }

    @Override
    public final Loader onCreateLoader(Bundle bundle) {
        AppCalendarFragment fragment = (AppCalendarFragment)this.host;
        this.initialLoad = false;
        if (bundle != null) {
            this.initialLoad = bundle.getBoolean(AppCalendarFragment.TAG, false);
        }
        FragmentActivity activity = fragment.getActivity();
        String string = fragment.getTargetPackage();
        if (string == null) {
            return AppCursor.createCursorLoader(activity, 5, null, 1);
        }
        return AppCursor.createCursorLoader(activity, 5, string, 1);
    }

    @Override
    public final void onLoaderReset() {
        // Dropping the old cursor reference makes the next onLoadFinished treat any cursor as new.
        this.data = null;
        AppCalendarFragment fragment = (AppCalendarFragment)this.host;
        String string = AppCalendarFragment.TAG;
        fragment.showLoadingMessage();
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ChartHost) {
            ((ChartHost)activity).getClass();
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor)object;
        AppCalendarFragment fragment = (AppCalendarFragment)this.host;
        // The same non-null cursor delivered again needs no work. A null cursor, an empty cursor
        // or a missing snapshot falls through to the loading message. A non-empty cursor from
        // another loader type, or a fragment with no activity, returns with nothing changed.
        if ((Cursor)this.data == cursor) {
            if (cursor != null) {
                return;
            }
        } else {
            this.data = cursor;
            if (cursor != null && cursor.getCount() != 0) {
                if (!(loader instanceof AppDayUsageLoader)) {
                    return;
                }
                UsageSnapshot snapshot = ((AppDayUsageLoader)loader).getSnapshot();
                if (snapshot != null) {
                    Context context = fragment.getActivity();
                    if (context != null) {
                        DateUtil.formatElapsedSpan(context, snapshot.avgDuration, 1, Integer.MAX_VALUE);
                        context.getString(2131887338);
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof ChartHost) {
                            ((ChartHost)activity).getClass();
                        }
                        // The calendar range runs from the start of the snapshot's minTime day to
                        // the start of the day after maxTime.
                        long l2 = DateUtil.fromDayKey(snapshot.minTime);
                        // One day in milliseconds, so the range includes the last day.
                        long l4 = DateUtil.fromDayKey(snapshot.maxTime) + 86400000L;
                        fragment.calendarView.init(new Date(l2), new Date(l4));
                        // only the days with usage can be picked
                        fragment.calendarView.setDateSelectableFilter(date -> snapshot.durations.containsKey(DateUtil.dayKey(date.getTime())));
                        fragment.calendarView.setOnDateSelectedListener(new WebMessageBridge(this, (byte)27));
                        fragment.showCalendar(true);
                        // Only the first successful display counts as the initial load.
                        if (this.initialLoad) {
                            this.initialLoad = false;
                        }
                        SwipeRefreshLayout layout = fragment.swipeRefreshLayout;
                        // Stops a pull-to-refresh spinner once the data is shown.
                        if (layout != null && layout.isRefreshing()) {
                            layout.setRefreshing(false);
                        }
                    }
                    return;
                }
            }
        }
        String string = AppCalendarFragment.TAG;
        fragment.showLoadingMessage();
    }

    @Override
    public final void onDetach() {
        Payload payload;
        synchronized (this) {
            this.initialLoad = false;
            payload = ((ClientCallback)this.data).value;
        }
        if (payload == null) return;
        ((ListenerApiHost)this.host).dispatchResult(payload, 2441);
    }
}
