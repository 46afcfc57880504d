/*
 * Fills the details panel under a usage chart from a UsageSummary. onDataReady writes the date and
 * then rebuilds a table: a header row, then a subheader and entry row for one day, the last 7 days
 * and the last 30 days, and, when apps are listed, a separator with per-app rows. createView
 * inflates the panel layout, and bindView re-runs onDataReady with the current context and
 * loadedData. The loaded flag records whether the panel is showing.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

public final class DateDetailsViewBinder extends DatePickerBase {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.chart_data_date_details, parent, false);
    }

    @Override
    public final void onDataReady(Context context, ViewGroup view, UsageSummary usageSummary) {
        // With no data or disabled settings the panel is only hidden; its old rows remain but are
        // not visible.
        if (usageSummary == null || !this.getUserVisibleHint()) {
            this.loaded = false;
            view.setVisibility(View.GONE);
            return;
        }

        this.loaded = true;
        view.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The date shown is taken from usageSummary.uid and formatted with weekday, date and year.
        long date = usageSummary.uid;
        TextView t = (TextView) ViewFinder.find(view, R.id.chart_data_date_details_date);
        t.setText(DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));

        TableLayout table = (TableLayout) ViewFinder.find(view, R.id.chart_data_date_details_table);
        // Clearing the rows first keeps repeated binds from stacking duplicate rows.
        clearTableRows(table);
        ViewGroup row;

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry_header, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_description);
        t.setText(R.string.chart_data_since_boot);
        t = (TextView) ViewFinder.find(row, 2131296509);
        t.setText(2131886387);
        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry_subheader, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_date_details_date);
        // The subheader repeats the same date in abbreviated form.
        t.setText(DateUtils.formatDateTime(context, date, (DateUtils.FORMAT_SHOW_WEEKDAY |
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL)));

        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_day_op);
        // The first column shows the byte count through formatElapsedSpan with arguments 1 and 2,
        // the same call used for every entry row.
        t.setText(DateUtil.formatElapsedSpan(context, usageSummary.oneDayBytes, 1, 2));

        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_usage);
        // All three entry rows pass bytes first and packets second to formatUsage and
        // applyUsageDescription; only which local variable holds which value changes between rows.
        long data = usageSummary.oneDayPackets;
        long total = usageSummary.oneDayBytes;
        t.setText(AppUsageStats.formatLongDiff(total, data));
        AppUsageStats.applyLongDiffColor(t, total, data);

        int sessions = usageSummary.oneDayCount;
        int sessionTotal;
        // findTextIn receives the count, the count view, the row and the count_op id; the view it
        // returns receives both the text and the description.
        t = (TextView) BitUtils.findTextIn(sessions, (TextView) ViewFinder.find(row, R.id.chart_data_entry_count), row, R.id.chart_data_entry_count_op);
        t.setText(AppUsageStats.formatIntDiff(sessions, usageSummary.oneDaySessions));
        AppUsageStats.applyIntDiffColor(t, sessions, usageSummary.oneDaySessions);
        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry_subheader, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_date_details_date);
        // The 7-day and 30-day sections share one format string and differ only in the number
        // passed to it.
        t.setText(context.getString(R.string.chart_data_last_30_days, 7));
        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_day_op);
        t.setText(DateUtil.formatElapsedSpan(context, usageSummary.sevenDayBytes, 1, 2));
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_usage);
        total = usageSummary.sevenDayPackets;
        data = usageSummary.sevenDayBytes;
        t.setText(AppUsageStats.formatLongDiff(data, total));
        AppUsageStats.applyLongDiffColor(t, data, total);
        sessions = (int) usageSummary.sevenDayCount;
        sessionTotal = (int) usageSummary.sevenDaySessions;
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_count);
        t = (TextView) BitUtils.findTextIn(sessions, t, row, R.id.chart_data_entry_count_op);
        t.setText(AppUsageStats.formatIntDiff(sessions, sessionTotal));
        AppUsageStats.applyIntDiffColor(t, sessions, sessionTotal);
        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry_subheader, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_date_details_date);
        t.setText(context.getString(R.string.chart_data_last_30_days, 30));
        table.addView(row);

        row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry, table, false);
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_day_op);
        t.setText(DateUtil.formatElapsedSpan(context, usageSummary.thirtyDayBytes, 1, 2));
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_usage);
        total = usageSummary.thirtyDayPackets;
        data = usageSummary.thirtyDayBytes;
        t.setText(AppUsageStats.formatLongDiff(data, total));
        AppUsageStats.applyLongDiffColor(t, data, total);

        sessions = (int) usageSummary.thirtyDayCount;
        sessionTotal = (int) usageSummary.thirtyDaySessions;
        t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_count);
        t = (TextView) BitUtils.findTextIn(sessions, t, row, R.id.chart_data_entry_count_op);
        t.setText(AppUsageStats.formatIntDiff(sessions, sessionTotal));
        AppUsageStats.applyIntDiffColor(t, sessions, sessionTotal);
        table.addView(row);

        // sessions is reused here to hold the app count; the per-app section appears only when
        // that count is positive.
        sessions = usageSummary.appCount;
        if (sessions > 0) {
            row = (ViewGroup) inflater.inflate(R.layout.chart_data_separator, table, false);
            table.addView(row);

            row = (ViewGroup) inflater.inflate(
                    R.layout.chart_data_entry_header, table, false);
            t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_description);
            t.setText(R.string.chart_data_since_boot);
            t = (TextView) ViewFinder.find(row, 2131296509);
            t.setText(R.string.chart_data_info_applications);
            table.addView(row);

            // Each app adds a subheader with appNames[i] and an entry row built from appBytes[i]
            // and counts[i]. Those arrays need at least appCount entries.
            for (int i = 0; i < sessions; i++) {
                row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry_subheader,
                        table, false);
                t = (TextView) ViewFinder.find(row, R.id.chart_data_date_details_date);
                t.setText(usageSummary.appLabels[i]);
                table.addView(row);

                row = (ViewGroup) inflater.inflate(R.layout.chart_data_entry,
                        table, false);
                t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_day_op);
                total = usageSummary.appDurations[i];
                t.setText(DateUtil.formatElapsedSpan(context, total, 1, 2));

                t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_usage);
                // Usage and count text for an app come from the summary's own bind methods rather
                // than the static AppUsageStats helpers.
                usageSummary.setLongDiffText(t, i);

                t = (TextView) ViewFinder.find(row, R.id.chart_data_entry_count);
                usageSummary.setIntDiffText((TextView) BitUtils.findTextIn(usageSummary.appLaunches[i], t, row, R.id.chart_data_entry_count_op), i);
                table.addView(row);
            }
        }
    }

    @Override
    public final void bindView(View view) {
        // The view passed in must be a ViewGroup.
        this.onDataReady(this.getContext(), (ViewGroup) view, this.loadedData);
    }
}
