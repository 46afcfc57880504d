/*
 * One class serves three roles, chosen by what source and cachedValue hold. As a work queue,
 * source is an ArrayDeque of QueueItem, cachedValue is the lock, and isRestored marks a drain in
 * progress. As loader callbacks, source is a ChartFragment and cachedValue is the last Cursor
 * delivered: onCreateLoader builds a query from the fragment's type, filter and timestamps, and
 * onLoadFinished turns the loader's series into a summary line and chart renderers. As a Writable,
 * source is a ConfigLoader and cachedValue is the last fetched token. Using one instance for two
 * roles would fail the casts.
 */
package unnamed;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import android.content.Context;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Locale;
import java.util.Queue;
import androidx.loader.content.Loader;

public final class ChartLoaderCallbacks implements SingleLoaderCallbacks, Writable {
    public Object source;
    public Object cachedValue;
    public boolean isRestored;

    public ChartLoaderCallbacks(Object source) {
        super();
        this.source = source;
    }

    public void enqueue(QueueItem item) {
        // cachedValue must already hold a non-null lock object; the queue itself is created on the
        // first enqueue.
        synchronized (cachedValue) {
            Queue<Object> queue = (ArrayDeque<Object>) source;
            if (queue == null) {
                queue = new ArrayDeque<>();
                source = queue;
            }
            queue.add(item);
        }
    }

    public void drainQueue(Task task) {
        Object lock = cachedValue;

        // The drain is claimed under the lock, so only one caller runs the loop; a second caller,
        // or a missing queue, returns at once.
        synchronized (lock) {
            if ((ArrayDeque<Object>) source == null || isRestored) {
                return;
            }
            isRestored = true;
        }

        while (true) {
            QueueItem item;
            synchronized (lock) {
                item = (QueueItem) ((ArrayDeque<Object>) source).poll();
                if (item == null) {
                    isRestored = false;
                    return;
                }
            }
            // Items run outside the lock, so enqueue can add more while one executes. This same
            // loop picks those up, and the flag is cleared only when poll finds the queue empty.
            item.execute(task);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // When the same cursor is delivered again, nothing is redrawn, but a repeated null still
        // shows the empty state.
        if ((Cursor) cachedValue == cursor) {
            if (cursor == null) {
                ((DayUsageFrg) source).showEmptyState();
            }
            return;
        }
        // Recorded before the empty check so that a later delivery of the same cursor is
        // recognised.
        cachedValue = cursor;
        if (cursor == null || cursor.getCount() == 0) {
            ((DayUsageFrg) source).showEmptyState();
            return;
        }
        // Only AppUsageLoader results are charted; other loaders only update cachedValue.
        if (loader instanceof ModalCursorLoader) {
            DayUsageFrg chartFragment = (DayUsageFrg) source;
            long timestamp = chartFragment.getTimeStarts()[0];
            boolean isDebug = AppBase.isDebug;
            Context context = ObjectUtils.createDefault();
            int type = ((DayUsageFrg) source).getMode();
            Object usageSeries = null;
            String summary;

            var pkg = (ModalCursorLoader) loader;
            // Type 10 takes one UsageSample from the loader's pool, type 20 one HourlyUsageStats,
            // and every other type the LongCache. A missing series shows the empty state. Pool
            // size is checked and the item acquired under the pool's own lock, so both happen
            // together.
            if (type == 10) {
                UsageSample usageLog = null;
                UsageSample usage = pkg.timelineStore;
                if (usage != null) {
                    synchronized (usage) {
                        if (pkg.timelineStore.buckets.size2() != 0) {
                            usageLog = (UsageSample) pkg.timelineStore.copy();
                            usageSeries = usageLog;
                        }
                    }
                }
                if (usageSeries == null) {
                    ((DayUsageFrg) source).showEmptyState();
                    return;
                }
                usageLog.setTimestamp(timestamp);
                Locale.getDefault();
                String msg = UsageFormat.format(usageLog.average);
                String totalLabel = context.getString(2131887341);
                summary = StringUtils3.join(msg, " / ", totalLabel);
            }
            else if (type != 20) {
                LongCache longCache = pkg.snapshotRange();
                usageSeries = longCache;
                if (usageSeries == null) {
                    ((DayUsageFrg) source).showEmptyState();
                    return;
                }
                Long zeroMillis = 0L;
                Calendar calendarInstance = DateUtil.getCalendarInstance();
                calendarInstance.setTimeInMillis(timestamp);
                Integer zeroCount = 0;
                // Calendar fields 12 and 13 are MINUTE and SECOND, and 11 is HOUR_OF_DAY. A zero
                // entry is added at the computed key and at the same date with the hour set to 23,
                // only where no entry exists, so existing data is never overwritten.
                calendarInstance.set(Calendar.MINUTE, 0);
                calendarInstance.set(Calendar.SECOND, 0);
                long dayStart = StringUtils3.computeMillis(calendarInstance, Calendar.MILLISECOND, 0, Calendar.HOUR_OF_DAY, 0);
                if (!longCache.millisCache.containsKey(dayStart)) {
                    longCache.millisCache.put(dayStart, zeroMillis);
                }
                if (!longCache.countCache.containsKey(dayStart)) {
                    longCache.countCache.put(dayStart, zeroCount);
                }
                calendarInstance.set(Calendar.HOUR_OF_DAY, 23);
                long dayEnd = calendarInstance.getTimeInMillis();
                if (!longCache.millisCache.containsKey(dayEnd)) {
                    longCache.millisCache.put(dayEnd, zeroMillis);
                }
                if (!longCache.countCache.containsKey(dayEnd)) {
                    longCache.countCache.put(dayEnd, zeroCount);
                }
                Locale.getDefault();
                summary = StringUtils3.concat(DateUtil.formatElapsedSpan(context, longCache.averageDuration, 1, 2), " ",
                        UsageFormat.format(longCache.averageCount), " / ", context.getString(2131887341));
            }
            else {
                HourlyUsageStats pair = null;
                HourlyUsageStats hourlyStats = pkg.summaryStore;
                if (hourlyStats != null) {
                    synchronized (hourlyStats) {
                        if (pkg.summaryStore.buckets.size2() != 0) {
                            pair = (HourlyUsageStats) pkg.summaryStore.copy();
                            usageSeries = pair;
                        }
                    }
                }
                if (usageSeries == null) {
                    ((DayUsageFrg) source).showEmptyState();
                    return;
                }
                pair.setTimestamp(timestamp);
                Locale.getDefault();
                String time = UsageFormat.format(pair.average);
                String totalLabel = context.getString(2131887341);
                summary = StringUtils3.join(time, " / ", totalLabel);
            }

            Locale.getDefault();
            String text = TextJoin.join(context.getString(2131886174), " ", summary);
            DayUsageFrg chartFragment2 = (DayUsageFrg) source;
            chartFragment2.averageView.setText(text);
            var activity = chartFragment2.getActivity();
            if (activity instanceof ChartHost) {
                ((ChartHost) activity).getClass();
            }
            // The start is computed once per fragment. It is the chart's current cursor if that is
            // non-zero. Otherwise it is the load timestamp, or the current time when that is 0,
            // with the hour set to 12 and then passed to truncateToHour.
            if (chartFragment2.selectedTime == null) {
                long timeMillis = chartFragment2.chartView.cursorTime;
                Long start;
                if (timeMillis == 0L) {
                    long time = timestamp == 0L ? System.currentTimeMillis() : timestamp;
                    Calendar calendar = DateUtil.getCalendarInstance();
                    calendar.setTimeInMillis(time);
                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                    DateUtil.truncateToHour(calendar);
                    start = calendar.getTimeInMillis();
                } else {
                    start = timeMillis;
                }
                chartFragment2.selectedTime = start;
            }
            long cachedStart = chartFragment2.selectedTime;
            chartFragment2.chartView.reset();
            // The stored start is reapplied on every load, so later reloads keep the chart at the
            // first computed position.
            chartFragment2.chartView.cursorTime = cachedStart;
            var fragment = chartFragment2.getActivity();
            ChartView chartView = chartFragment2.chartView;
            if (usageSeries instanceof LongCache) {
                chartView.setRenderer(new UsageChartRenderer(fragment, (LongCache) usageSeries));
                chartView.setRenderer(new UsageLineRenderer(fragment, (LongCache) usageSeries));
            }
            else if (usageSeries instanceof UsageSample) {
                chartView.setRenderer(new BarChartRenderer(fragment, (UsageSample) usageSeries));
            }
            else if (usageSeries instanceof HourlyUsageStats) {
                chartView.setRenderer(new BarChartRenderer(fragment, (HourlyUsageStats) usageSeries));
            }
            ((DayUsageFrg) source).showChart(true);
            // Clears the restored flag once a complete result has been drawn.
            if (isRestored) {
                isRestored = false;
            }
        }
    }

    @Override
    public void onLoaderReset() {
        DayUsageFrg chartFragment = (DayUsageFrg) source;
        // Dropping the cursor means the next delivery is drawn even if it is the same cursor.
        if ((Cursor) cachedValue != null) {
            cachedValue = null;
        }
        chartFragment.showEmptyState();
        chartFragment.averageView.setText(null);
        var activity = chartFragment.getActivity();
        if (activity instanceof ChartHost) {
            ((ChartHost) activity).getClass();
        }
    }

    @Override
    public Loader onCreateLoader(Bundle arguments) {
        DayUsageFrg chartFragment = (DayUsageFrg) source;
        // Reset on every creation, then taken from the arguments under the ChartFragment.TAG key.
        isRestored = false;
        if (arguments != null) {
            isRestored = arguments.getBoolean(DayUsageFrg.loaderStateKey, false);
        }
        var activity = chartFragment.getActivity();
        int type = chartFragment.getMode();
        String filterName = chartFragment.getPackageName();
        long[] timestamps = chartFragment.getTimeStarts();
        BaseBundle fragmentArgs = chartFragment.getArguments();
        long[] args;
        // Missing fragment arguments or a missing "tm2" array fall back to a single zero, so every
        // query gets a non-null array.
        if (fragmentArgs == null || (args = fragmentArgs.getLongArray("tm2")) == null) {
            args = new long[]{0L};
        }
        // Types 10 and the default types use a package-specific query when a filter name is set
        // and a general query otherwise; type 20 always uses the general query. Exactly one of the
        // three boolean flags is true for each type.
        if (type == 10) {
            if (filterName == null) {
                return EventQueries.createQuery(activity, type, timestamps, args, false, false, true, 1);
            }
            return EventQueries.buildPackageQuery(activity, type, filterName, timestamps, args, false, false, true);
        }
        if (type == 20) {
            return EventQueries.createQuery(activity, type, timestamps, args, false, true, false, 1);
        }
        if (filterName == null) {
            return EventQueries.createQuery(activity, type, timestamps, args, true, false, false, 1);
        }
        return EventQueries.buildPackageQuery(activity, type, filterName, timestamps, args, true, false, false);
    }

    @Override
    public void writeTo(RedirectFollower redirectFollower) throws IOException {
        try {
            // The token is stored in cachedValue before the header value "Bearer " plus the token
            // is set.
            this.cachedValue = ((ConfigLoader) source).fetchToken();
            redirectFollower.requestHeaders.set("Bearer " + (String) this.cachedValue);
        }
        catch (GooglePlayServicesAvailabilityException e) {
            throw new GooglePlayServicesAvailabilityIOException(e);
        }
        catch (UserRecoverableAuthException e2) {
            throw new UserRecoverableAuthIOException(e2);
        }
        catch (GoogleAuthException e3) {
            throw new GoogleAuthIOException(e3);
        }
    }

    public ChartLoaderCallbacks() {
    }
}
