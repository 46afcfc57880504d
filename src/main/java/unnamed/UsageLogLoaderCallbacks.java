/*
 * Loader callbacks for a usage chart page. onCreateLoader builds an AppCursor query from the
 * page's period, its optional target package and the optional bt/et time range in the fragment
 * arguments. onLoadFinished takes a new non-empty cursor plus the SwitchableCursorLoader's
 * snapshot, writes an average-usage note, picks the highlighted day and loads the chart with an
 * optional limit line. onLoaderReset drops the cursor and empties the page. The fragment has to
 * implement UsageChartPage, because all three loader callbacks cast it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.Locale;
import androidx.loader.content.Loader;

public final class UsageLogLoaderCallbacks implements SingleLoaderCallbacks {
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Set by suspend and resume, read back from saved state under STATE_KEY in onCreateLoader, and
     * cleared after a snapshot has been loaded.
     */
    public boolean restoring;
    /**
     * The cursor last handed to onLoadFinished, compared by identity to skip repeated deliveries.
     * The first constructor seeds it with a String key, which is never the same object as a
     * Cursor.
     */
    public Object cursor;

    public UsageLogLoaderCallbacks(String cursorKey, DeferredDialogFragment fragment) {
        cursor = cursorKey;
        this.fragment = fragment;
        restoring = false;
    }

    public void suspend(EllipsizedTextView target) {
        // Both suspend and resume set restoring; they differ only in whether the text view ends up
        // suspended.
        restoring = true;
        target.setSuspended(true);
    }

    @Override
    public Loader onCreateLoader(Bundle savedState) {
        UsageChartPage chartPage = (UsageChartPage) fragment;
        restoring = false;
        // Without saved state, restoring stays false; with it, the stored flag is read back.
        if (savedState != null) {
            restoring = savedState.getBoolean(UsageChartFragment.STATE_KEY, false);
        }
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        int period = chartPage.getPeriod();
        String packageName = chartPage.getTargetPackage();
        BaseBundle beginBundle = fragment.getArguments();
        // A missing argument bundle or key gives 0, and the time range is used only when both bt
        // and et are non-zero.
        long basTime = beginBundle != null ? beginBundle.getLong("bt", 0L) : 0L;
        BaseBundle endBundle = fragment.getArguments();
        long endTime = endBundle != null ? endBundle.getLong("et", 0L) : 0L;

        // There are four query shapes: a package or all apps, each with or without a range. For
        // example, a null package with bt and et both set calls queryByRange.
        if (packageName == null) {
            if (basTime != 0 && endTime != 0) {
                return AppCursor.queryByRange(activity, period, Integer.MIN_VALUE, basTime, endTime, 1);
            }
            return AppCursor.queryByFilter(activity, period, null, 1);
        }
        if (basTime != 0 && endTime != 0) {
            return AppCursor.queryByRangeAndFilter(period, 1, basTime, endTime, activity, packageName);
        }
        return AppCursor.queryByFilter(activity, period, packageName, 1);
    }

    @Override
    public void onLoaderReset() {
        UsageChartPage frg = (UsageChartPage) fragment;
        // Forgets the delivered cursor, then shows the empty message and clears the note text.
        if (cursor != null) {
            cursor = null;
        }
        String stateKey = UsageChartFragment.STATE_KEY;

        frg.showEmptyMessage();
        frg.getNoteView().setText(null);

        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ChartHost) {
            ((ChartHost) activity).getClass();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor newCursor = (Cursor) data;
        UsageChartPage frg = (UsageChartPage) fragment;

        // The same cursor delivered again matters only when it is null, which shows the empty
        // message again; a repeated non-null cursor leaves the chart as it is.
        if (cursor == newCursor) {
            if (newCursor == null) {
                String stateKey = UsageChartFragment.STATE_KEY;

                frg.showEmptyMessage();
                return;
            }
        } else {
            cursor = newCursor;
            // A new null or empty cursor is still stored before the empty message shows, so the
            // same empty cursor arriving again is skipped.
            if (newCursor == null || newCursor.getCount() == 0) {
                String stateKey = UsageChartFragment.STATE_KEY;

                frg.showEmptyMessage();
                return;
            }

            // Only a SwitchableCursorLoader supplies the snapshot the chart needs; with any other
            // loader the method stops once the cursor is stored.
            if (loader instanceof SwitchableCursorLoader) {
                UsageStatsSnapshot snapshot = ((SwitchableCursorLoader) loader).getSnapshot();
                if (snapshot == null) {
                    String stateKey = UsageChartFragment.STATE_KEY;

                    frg.showEmptyMessage();
                    return;
                }
                String stateKey = UsageChartFragment.STATE_KEY;

                int period = frg.getPeriod();
                BaseBundle beginBundle = fragment.getArguments();
                long basTime = beginBundle != null ? beginBundle.getLong("bt", 0L) : 0L;
                BaseBundle endBundle = fragment.getArguments();
                long endTime = endBundle != null ? endBundle.getLong("et", 0L) : 0L;

                if (basTime != 0 && endTime != 0) {
                    // With an explicit range, the snapshot is asked to cover every day from bt to
                    // et.
                    snapshot.ensureDays(basTime, endTime);
                }

                frg.getTargetPackage();
                Context context = fragment.getContext();
                if (context != null) {
                    int resId;
                    // Period 6 labels the average as per week, period 7 as per month, and any
                    // other period as per day.
                    if (period == 6) resId = R.string.text_last_week;
                    else if (period == 7) resId = R.string.text_last_month;
                    else resId = R.string.text_last_day;

                    String countStr;
                    // Period 11 shows the average launch count with its unit, while every other
                    // period shows the average duration followed by the average count.
                    if (period == 11) {
                        countStr = String.format(Locale.getDefault(), "%d %s / %s", snapshot.avgLaunches, CountFormatter.getCountUnit(context), context.getString(resId));
                    } else {
                        String durationStr = DateUtil.formatElapsedSpan(context, snapshot.avgDuration, 1, 2);
                        Locale.getDefault();
                        countStr = StringUtils3.join(durationStr, " ", CountFormatter.format(snapshot.avgCount), " / ", context.getString(resId));
                    }
                    Locale.getDefault();
                    String finalStr = MathUtils.concat(context.getString(R.string.title_avg_stats), " ", countStr);
                    frg.getNoteView().setText(finalStr);

                    androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                    if (host instanceof ChartHost) {
                        ((ChartHost) host).getClass();
                    }
                }

                Long chartTime = frg.getPendingHighlight();
                // A pending highlight wins. Otherwise the chart's current cursor is used, and
                // failing that the start of the day given by MathUtils.extrapolate over the range,
                // or of today when there is no range. The result is saved as the pending
                // highlight.
                if (chartTime == null) {
                    long current = frg.getChart().cursorTime;
                    chartTime = current != 0 ? current : DateUtil.startOfDay(
                            basTime != 0 && endTime != 0 ? MathUtils.extrapolate(endTime, basTime, 2L, basTime) : System.currentTimeMillis());
                    frg.setPendingHighlight(chartTime);
                }
                long finalTime = chartTime;

                frg.getChart().reset();
                frg.getChart().cursorTime = finalTime;

                androidx.fragment.app.FragmentActivity act = fragment.getActivity();
                String packageName = frg.getTargetPackage();
                // -1 means no limit line, and only period 5 can get one. For all apps it is the
                // high total usage time when that setting is on. For one app it needs high-app
                // usage and that app's reminders turned on, and a -1 from ProtoReader falls back
                // to the global high usage time.
                long limitLine = -1;

                if (period == 5) {
                    if (packageName == null) {
                        AppUsageSettings prefs = PrefsWnd.prefsHelper;
                        if (AppUsageSettings.isHighTotalUsageEnabled(act)) {
                            limitLine = AppUsageSettings.getHighTotalUsageTimeMillis();
                        }
                    } else {
                        AppUsageSettings prefs = PrefsWnd.prefsHelper;
                        if (AppUsageSettings.isHighAppUsageEnabled(act) && UsageReminderManager.getInstance(act).isNotifyEnabled(packageName)) {
                            long customLimit = ProtoReader.queryLongValue(act, packageName);
                            limitLine = customLimit == -1 ? AppUsageSettings.getHighUsageTimeMillis() : customLimit;
                        }
                    }
                }

                LoadRequest request = new LoadRequest(act, snapshot, null, packageName == null);
                request.limit = limitLine;
                frg.getChart().loadData(request);
                // Period 11, whose note counts launches, adds no UsageTimeSeries layer.
                if (period != 11) {
                    frg.getChart().addLayer(new UsageTimeSeries(act, period, snapshot));
                }

                frg.onSnapshotLoaded(snapshot);
                frg.setLoading(true);

                if (restoring) {
                    restoring = false;
                }
            }
        }
    }

    public void resume(EllipsizedTextView target) {
        restoring = true;
        target.setSuspended(false);
    }

    /** The callbacks of a usage chart page (UsageChartFragment or UsageLogChartFragment2). */
    public UsageLogLoaderCallbacks(UsageChartPage page) {
        // This constructor leaves cursor null and restoring false, so the first non-null cursor
        // delivered always counts as new.
        this.fragment = (androidx.fragment.app.Fragment) page;
    }
}
