/*
 * Renders a UsageSummary value as a table: a header row, rows for today, the last 7 days and the
 * last 30 days, and, when top apps exist, a separator, a second header and one row per app. Each
 * row shows a usage duration with its change, and a count with its own change, with text and
 * colour from AppUsageStats. Every showUsage call rebuilds the table, and the isSummaryShown field
 * records whether content was shown (true) or not (false).
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class DailyUsageSummaryFragment extends AbstractUsageFragment {
    /** Whether the last showUsage call drew the table (true) or hid the container (false). */
    public boolean isSummaryShown;

    /**
     * Runs once the lazily created view exists, drawing the fragment's current usage into that
     * root view.
     */
    @Override
    public final void onLazyViewCreated(View view) {
        showUsage(getContext(), (ViewGroup) view, this.mUsage);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.daily_usage_summary_wide_frg, viewGroup, false);
    }

    @Override
    public final void showUsage(Context context, ViewGroup viewGroup, UsageSummary dailyUsage) {
        // Content is drawn only when dailyUsage is non-null and the holder reports data; otherwise
        // control falls to the end, where isSummaryShown becomes false and the container's visibility
        // changes, so a null value never reaches the field reads below.
        if (dailyUsage != null) {
            // UsageSummary's period fields carry the totals (the "...True" values of
            // UsageSummary2.collect): per period the usage, the previous period's usage, the check
            // count and the previous period's check count (BackupExporter.kt reads the same pairs).
            int count30 = dailyUsage.thirtyDayRank;
            long usage30 = dailyUsage.thirtyDayBytes;
            int count7 = dailyUsage.sevenDayRank;
            long usage7 = dailyUsage.sevenDayBytes;
            int countToday = dailyUsage.oneDayCount;
            long usageToday = dailyUsage.oneDayBytes;
            // The top apps are AppUsageStats' app arrays (labels, durations, launches).
            int topAppCount = dailyUsage.appCount;
            if (getHolder().inflated) {
                this.isSummaryShown = true;
                viewGroup.setVisibility(View.VISIBLE);
                LayoutInflater from = LayoutInflater.from(context);
                long todayTime = dailyUsage.endTime;
                ((TextView) ViewFinder2.find(viewGroup, R.id.today)).setText(DateUtils.formatDateTime(context, todayTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
                TableLayout tableLayout = (TableLayout) ViewFinder2.find(viewGroup, R.id.table);
                clearTable(tableLayout);
                ViewGroup headerRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row_header, tableLayout, false);
                ((TextView) ViewFinder2.find(headerRow, R.id.summary)).setText(R.string.summary);
                ((TextView) ViewFinder2.find(headerRow, R.id.usage_time)).setText(R.string.usage_time);
                ((TextView) ViewFinder2.find(headerRow, R.id.check_phone)).setText(R.string.check_phone);
                tableLayout.addView(headerRow);
                // All period rows reuse one row layout whose today, today_usage and today_checky
                // cells act as label, duration and count whatever the period.
                ViewGroup todayRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row, tableLayout, false);
                ((TextView) ViewFinder2.find(todayRow, R.id.today)).setText(DateUtils.formatDateTime(context, todayTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
                ((TextView) ViewFinder2.find(todayRow, R.id.today_usage)).setText(DateSizeUtils.formatDurationText(context, usageToday, 1, 2));
                TextView todayUsageChange = (TextView) ViewFinder2.find(todayRow, R.id.today_usage_change);
                long changeToday = dailyUsage.oneDayPackets;
                // Formatting and colouring both get the current value with the stored change, so a
                // cell's text and colour come from the same pair.
                todayUsageChange.setText(AppUsageStats.formatLongDiff(usageToday, changeToday));
                AppUsageStats.applyLongDiffColor(todayUsageChange, usageToday, changeToday);
                // appendToTextView gets the count, the count cell, the row and the change cell's
                // id; the view it returns is the one given the count difference text and colour.
                TextView todayCheckyChange = (TextView) EnumMapper.bindTitleAndInflate(countToday, (TextView) ViewFinder2.find(todayRow, R.id.today_checky), todayRow, R.id.today_checky_change);
                int prevCountToday = dailyUsage.oneDaySessions;
                todayCheckyChange.setText(AppUsageStats.formatIntDiff(countToday, prevCountToday));
                AppUsageStats.applyIntDiffColor(todayCheckyChange, countToday, prevCountToday);
                tableLayout.addView(todayRow);
                ViewGroup weekRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row, tableLayout, false);
                ((TextView) ViewFinder2.find(weekRow, R.id.today)).setText(context.getString(R.string.last_n_days, 7));
                ((TextView) ViewFinder2.find(weekRow, R.id.today_usage)).setText(DateSizeUtils.formatDurationText(context, usage7, 1, 2));
                TextView weekUsageChange = (TextView) ViewFinder2.find(weekRow, R.id.today_usage_change);
                long change7 = dailyUsage.sevenDayCount;
                weekUsageChange.setText(AppUsageStats.formatLongDiff(usage7, change7));
                AppUsageStats.applyLongDiffColor(weekUsageChange, usage7, change7);
                TextView weekCheckyChange = (TextView) EnumMapper.bindTitleAndInflate(count7, (TextView) ViewFinder2.find(weekRow, R.id.today_checky), weekRow, R.id.today_checky_change);
                int prevCount7 = dailyUsage.sevenDayLimit;
                weekCheckyChange.setText(AppUsageStats.formatIntDiff(count7, prevCount7));
                AppUsageStats.applyIntDiffColor(weekCheckyChange, count7, prevCount7);
                tableLayout.addView(weekRow);
                ViewGroup monthRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row, tableLayout, false);
                ((TextView) ViewFinder2.find(monthRow, R.id.today)).setText(context.getString(R.string.last_n_days, 30));
                ((TextView) ViewFinder2.find(monthRow, R.id.today_usage)).setText(DateSizeUtils.formatDurationText(context, usage30, 1, 2));
                TextView monthUsageChange = (TextView) ViewFinder2.find(monthRow, R.id.today_usage_change);
                long change30 = dailyUsage.thirtyDayCount;
                monthUsageChange.setText(AppUsageStats.formatLongDiff(usage30, change30));
                AppUsageStats.applyLongDiffColor(monthUsageChange, usage30, change30);
                TextView monthCheckyChange = (TextView) EnumMapper.bindTitleAndInflate(count30, (TextView) ViewFinder2.find(monthRow, R.id.today_checky), monthRow, R.id.today_checky_change);
                int prevCount30 = dailyUsage.thirtyDayLimit;
                monthCheckyChange.setText(AppUsageStats.formatIntDiff(count30, prevCount30));
                AppUsageStats.applyIntDiffColor(monthCheckyChange, count30, prevCount30);
                tableLayout.addView(monthRow);
                // The top-app section appears only for a positive count, so zero or less ends the
                // table after the 30-day row.
                if (topAppCount > 0) {
                    tableLayout.addView((ViewGroup) from.inflate(R.layout.daily_usage_summary_frg_row_sep, tableLayout, false));
                    ViewGroup topHeaderRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row_header, tableLayout, false);
                    ((TextView) ViewFinder2.find(topHeaderRow, R.id.summary)).setText(R.string.top_apps);
                    ((TextView) ViewFinder2.find(topHeaderRow, R.id.usage_time)).setText(R.string.usage_time);
                    ((TextView) ViewFinder2.find(topHeaderRow, R.id.check_phone)).setText(R.string.access_count);
                    tableLayout.addView(topHeaderRow);
                    // appLabels, appDurations and appLaunches are read at indexes 0 to
                    // appCount - 1, so each must hold at least that many entries; e.g.
                    // topAppCount 3 reads 0, 1 and 2. AppUsageStats fills the change cells itself
                    // through setLongDiffText and setIntDiffText with the same index.
                    for (int i = 0; i < topAppCount; i++) {
                        ViewGroup appRow = (ViewGroup) from.inflate(R.layout.daily_usage_summary_wide_frg_row, tableLayout, false);
                        ((TextView) ViewFinder2.find(appRow, R.id.today)).setText(dailyUsage.appLabels[i]);
                        ((TextView) ViewFinder2.find(appRow, R.id.today_usage)).setText(DateSizeUtils.formatDurationText(context, dailyUsage.appDurations[i], 1, 2));
                        dailyUsage.setLongDiffText((TextView) ViewFinder2.find(appRow, R.id.today_usage_change), i);
                        TextView checkyView = (TextView) ViewFinder2.find(appRow, R.id.today_checky);
                        dailyUsage.setIntDiffText((TextView) EnumMapper.bindTitleAndInflate(dailyUsage.appLaunches[i], checkyView, appRow, R.id.today_checky_change), i);
                        tableLayout.addView(appRow);
                    }
                }
                // Returning here keeps the steps below for the case where nothing was drawn.
                return;
            }
        }
        this.isSummaryShown = false;
        viewGroup.setVisibility(View.GONE);
    }

}
