/*
 * Fills a table from a UsageSummary. The table gets a title with the month name of rangeStart, a
 * header row, a row for rangeStart to rangeEnd and a row for the recent figures; each row shows a
 * duration and a count with their change against a baseline. When entryCount is positive, a second
 * header and one row per entry follow. With no summary, or with options disabled, the view is
 * hidden and contentShown is cleared. onBindView repeats the whole bind with the current
 * summaryData.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

public final class TransferInfoView extends TableRowsFragment {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131493257, container, false);
    }

    @Override
    public final void bindContent(Context context, ViewGroup view, UsageSummary result) {
        if (result != null) {
            // The local names do not match the fields. monthIndex and monthTotal hold the recent
            // count and duration; yearIndex and yearTotal hold the range count and duration.
            int monthIndex = result.recentCount;
            long monthTotal = result.recentDuration;
            int yearIndex = result.rangeCount;
            long yearTotal = result.rangeDuration;
            int entryCount = result.entryCount;
            if (getOptions().enabled) {
                long yearEntry;
                this.contentShown = true;
                // 0 and 8 are View.VISIBLE and View.GONE, and contentShown is kept in step with
                // the visibility in every branch.
                view.setVisibility(0);
                LayoutInflater inflater = LayoutInflater.from(context);
                ((TextView) ViewFinder3.requireView(view, 2131297951)).setText(DateUtil.monthName(result.rangeStart));
                TableLayout table = (TableLayout) ViewFinder3.requireView(view, 2131297905);
                clearRows(table);
                // Rows are inflated with the table as parent so they get its layout parameters,
                // but with attachToRoot false. addView then appends them in the order written
                // here.
                ViewGroup headerRow = (ViewGroup) inflater.inflate(2131493259, table, false);
                ((TextView) ViewFinder3.requireView(headerRow, 2131297896)).setText(2131887331);
                ((TextView) ViewFinder3.requireView(headerRow, 2131298000)).setText(2131887405);
                ((TextView) ViewFinder3.requireView(headerRow, 2131296509)).setText(2131886387);
                table.addView(headerRow);
                String dateRange = DateUtils.formatDateRange(context, result.rangeStart, result.rangeEnd, 65560);
                ViewGroup row = (ViewGroup) inflater.inflate(2131493258, table, false);
                ((TextView) ViewFinder3.requireView(row, 2131297951)).setText(dateRange);
                ((TextView) ViewFinder3.requireView(row, 2131297954)).setText(DateUtil.formatElapsedSpan(context, yearTotal, 1, 2));
                TextView valueText = (TextView) ViewFinder3.requireView(row, 2131297955);
                yearEntry = result.rangeDurationBaseline;
                // Text and style come from the same duration and baseline pair, so the style
                // matches the displayed change. The count cell below follows the same pattern with
                // rangeCount and rangeCountBaseline.
                valueText.setText(AppUsageStats.formatLongDiff(yearTotal, yearEntry));
                AppUsageStats.applyLongDiffColor(valueText, yearTotal, yearEntry);
                TextView avgText = (TextView) BitUtils.setCountAndFind(yearIndex, (TextView) ViewFinder3.requireView(row, 2131297952), row, 2131297953);
                int yearAvg = result.rangeCountBaseline;
                avgText.setText(AppUsageStats.formatIntDiff(yearIndex, yearAvg));
                AppUsageStats.applyIntDiffColor(avgText, yearIndex, yearAvg);
                table.addView(row);
                // The second row reuses the same row layout and locals for the recent figures. Its
                // label is a string formatted with the argument 90.
                row = (ViewGroup) inflater.inflate(2131493258, table, false);
                ((TextView) ViewFinder3.requireView(row, 2131297951)).setText(context.getString(2131886620, 90));
                ((TextView) ViewFinder3.requireView(row, 2131297954)).setText(DateUtil.formatElapsedSpan(context, monthTotal, 1, 2));
                valueText = (TextView) ViewFinder3.requireView(row, 2131297955);
                yearEntry = result.recentDurationBaseline;
                valueText.setText(AppUsageStats.formatLongDiff(monthTotal, yearEntry));
                AppUsageStats.applyLongDiffColor(valueText, monthTotal, yearEntry);
                avgText = (TextView) BitUtils.setCountAndFind(monthIndex, (TextView) ViewFinder3.requireView(row, 2131297952), row, 2131297953);
                int monthAvg = result.recentCountBaseline;
                avgText.setText(AppUsageStats.formatIntDiff(monthIndex, monthAvg));
                AppUsageStats.applyIntDiffColor(avgText, monthIndex, monthAvg);
                table.addView(row);
                // A zero or negative entryCount skips the separator, the second header and the
                // entry rows entirely.
                if (entryCount > 0) {
                    // A row from a different layout separates the two sections.
                    table.addView((ViewGroup) inflater.inflate(2131493255, table, false));
                    ViewGroup entryHeader = (ViewGroup) inflater.inflate(2131493259, table, false);
                    ((TextView) ViewFinder3.requireView(entryHeader, 2131297896)).setText(2131887382);
                    ((TextView) ViewFinder3.requireView(entryHeader, 2131298000)).setText(2131887405);
                    ((TextView) ViewFinder3.requireView(entryHeader, 2131296509)).setText(2131886108);
                    table.addView(entryHeader);

                    // entryLabels, entryDurations and entryCounts must each hold at least
                    // entryCount items, or the loop fails with ArrayIndexOutOfBoundsException. The
                    // summary binds the change cells itself for index i.
                    for (int i = 0; i < entryCount; ++i) {
                        row = (ViewGroup) inflater.inflate(2131493258, table, false);
                        ((TextView) ViewFinder3.requireView(row, 2131297951)).setText(result.entryLabels[i]);
                        ((TextView) ViewFinder3.requireView(row, 2131297954)).setText(DateUtil.formatElapsedSpan(context, result.entryDurations[i], 1, 2));
                        result.setLongDiffText((TextView) ViewFinder3.requireView(row, 2131297955), i);
                        TextView entryAvgView = (TextView) BitUtils.setCountAndFind(result.entryCounts[i], (TextView) ViewFinder3.requireView(row, 2131297952), row, 2131297953);
                        result.setIntDiffText(entryAvgView, i);
                        table.addView(row);
                    }
                }
            } else {
                this.contentShown = false;
                view.setVisibility(8);
            }
        } else {
            this.contentShown = false;
            view.setVisibility(8);
        }
    }
    /**
     * Rebinds from summaryData, so a null summary hides the view just as bindContent does.
     */
    @Override
    public final void onBindView(View view) {
        bindContent(getHostContext(), (ViewGroup) view, summaryData);
    }
}
