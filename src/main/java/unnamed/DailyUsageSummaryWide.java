/*
 * Fills a wide table that summarises device usage from an AppUsageStats result. It adds a header
 * row, then rows for today, the last 30 days and the last 90 days, each showing usage time and
 * check count beside the change from the matching earlier period. When the result lists apps, a
 * separator, a second header and one row per app follow. The whole view is hidden when there is no
 * result or the holder is not ready, and isCalendarShown records which case applied.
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

public final class DailyUsageSummaryWide extends BaseEventFragment {
    @Override // unnamed.BaseEventFragment
    public final void onLazyViewCreated(View v) {
        showResult(getContext(), (ViewGroup) v, cachedResult);
    }

    @Override // unnamed.BaseEventFragment
    public final View createView(LayoutInflater li, ViewGroup c) {
        // The returned view is not yet attached to c.
        return li.inflate(R.layout.daily_usage_summary_wide_frg, c, false);
    }

    @Override // unnamed.BaseEventFragment
    public final void showResult(Context ctx, ViewGroup v, EventResult result) {
        TextView tv;
        TextView diffView;
        if (result == null || !getHolder().inflated) {
            isCalendarShown = false;
            // 8 is View.GONE, so the summary takes no space; isCalendarShown is cleared before
            // returning.
            v.setVisibility(View.GONE);
            return;
        }
        final int ninetyDayCheckCount = result.ninetyDayCheckCount;
        final long ninetyDayDuration = result.ninetyDayDuration;
        final int thirtyDayCheckCount = result.thirtyDayCheckCount;
        final long thirtyDayDuration = result.thirtyDayDuration;
        final int todayCheckCount = result.todayCheckCount;
        final long todayDuration = result.todayDuration;
        final int appCount = result.appCount;
        isCalendarShown = true;
        // 0 is View.VISIBLE, which undoes any hide from an earlier call.
        v.setVisibility(View.VISIBLE);
        LayoutInflater li = LayoutInflater.from(ctx);
        // The today label covers startTime to endTime as a date with an abbreviated month and no
        // year, and the first data row uses it again.
        String todayText = DateUtils.formatDateRange(ctx, result.startTime, result.endTime,
            DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);

        tv = (TextView) ViewFinder2.findView(v, R.id.today);
        tv.setText(todayText);

        TableLayout tl = (TableLayout) ViewFinder2.findView(v, R.id.table);
        // Existing rows are cleared first, so each call rebuilds the table instead of adding
        // duplicate rows.
        clearTableRows(tl);
        // The header row labels the three columns: summary, usage time and phone checks.
        ViewGroup tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row_header, tl, false);
        tv = (TextView) ViewFinder2.findView(tr, R.id.summary);
        tv.setText(R.string.summary);
        tv = (TextView) ViewFinder2.findView(tr, R.id.usage_time);
        tv.setText(R.string.usage_time);
        tv = (TextView) ViewFinder2.findView(tr, R.id.check_phone);
        tv.setText(R.string.check_phone);
        tl.addView(tr);

        // Today's row compares todayDuration with prevTodayDuration and todayCheckCount with
        // prevTodayCheckCount; the formatter gives the change text and the color helper tints it.
        tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row, tl, false);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today);
        tv.setText(todayText);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_usage);
        tv.setText(DateSizeUtils.formatDurationText(ctx, todayDuration, 1, 2));
        diffView = (TextView) ViewFinder2.findView(tr, R.id.today_usage_change);
        final long todayDiff = result.prevTodayDuration;
        diffView.setText(AppUsageStats.formatLongDiff(todayDuration, todayDiff));
        AppUsageStats.applyLongDiffColor(diffView, todayDuration, todayDiff);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_checky);
        // bindTitleAndInflate receives the count and the count view, and its return value serves
        // as the change view for the check column.
        TextView diffView2 = (TextView) EnumMapper.bindTitleAndInflate(todayCheckCount, tv, tr, R.id.today_checky_change);
        final int yesterdayCount = result.prevTodayCheckCount;
        diffView2.setText(AppUsageStats.formatIntDiff(todayCheckCount, yesterdayCount));
        AppUsageStats.applyIntDiffColor(diffView2, todayCheckCount, yesterdayCount);
        tl.addView(tr);

        // The 30-day row reuses the same row layout and ids; only the label and the compared
        // values differ.
        tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row, tl, false);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today);
        tv.setText(ctx.getString(R.string.last_n_days, 30));
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_usage);
        tv.setText(DateSizeUtils.formatDurationText(ctx, thirtyDayDuration, 1, 2));
        diffView = (TextView) ViewFinder2.findView(tr, R.id.today_usage_change);
        final long prevThirtyDiff = result.prevThirtyDayDuration;
        diffView.setText(AppUsageStats.formatLongDiff(thirtyDayDuration, prevThirtyDiff));
        AppUsageStats.applyLongDiffColor(diffView, thirtyDayDuration, prevThirtyDiff);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_checky);
        diffView = (TextView) EnumMapper.bindTitleAndInflate(thirtyDayCheckCount, tv, tr, R.id.today_checky_change);
        final int last30DayCount = result.prevThirtyDayCheckCount;
        diffView.setText(AppUsageStats.formatIntDiff(thirtyDayCheckCount, last30DayCount));
        AppUsageStats.applyIntDiffColor(diffView, thirtyDayCheckCount, last30DayCount);
        tl.addView(tr);

        // The 90-day row follows the same pattern with the 90-day totals.
        tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row, tl, false);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today);
        tv.setText(ctx.getString(R.string.last_n_days, 90));
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_usage);
        tv.setText(DateSizeUtils.formatDurationText(ctx, ninetyDayDuration, 1, 2));
        diffView = (TextView) ViewFinder2.findView(tr, R.id.today_usage_change);
        final long prevNinetyDiff = result.prevNinetyDayDuration;
        diffView.setText(AppUsageStats.formatLongDiff(ninetyDayDuration, prevNinetyDiff));
        AppUsageStats.applyLongDiffColor(diffView, ninetyDayDuration, prevNinetyDiff);
        tv = (TextView) ViewFinder2.findView(tr, R.id.today_checky);
        diffView = (TextView) EnumMapper.bindTitleAndInflate(ninetyDayCheckCount, tv, tr, R.id.today_checky_change);
        final int last90DayCount = result.prevNinetyDayCheckCount;
        diffView.setText(AppUsageStats.formatIntDiff(ninetyDayCheckCount, last90DayCount));
        AppUsageStats.applyIntDiffColor(diffView, ninetyDayCheckCount, last90DayCount);
        tl.addView(tr);

        // The top-apps section is added only when appCount is positive; appLabels, appDurations
        // and appLaunches must each hold at least appCount entries or the indexing fails.
        if (appCount > 0) {
            tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_frg_row_sep, tl, false);
            tl.addView(tr);

            // The second header reuses the header layout but relabels the first and last columns
            // as top apps and access count.
            tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row_header, tl, false);
            tv = (TextView) ViewFinder2.findView(tr, R.id.summary);
            tv.setText(R.string.top_apps);
            tv = (TextView) ViewFinder2.findView(tr, R.id.usage_time);
            tv.setText(R.string.usage_time);
            tv = (TextView) ViewFinder2.findView(tr, R.id.check_phone);
            tv.setText(R.string.access_count);
            tl.addView(tr);

            for (int i = 0; i < appCount; ++i) {
                tr = (ViewGroup) li.inflate(R.layout.daily_usage_summary_wide_frg_row, tl, false);
                tv = (TextView) ViewFinder2.findView(tr, R.id.today);
                tv.setText(result.appLabels[i]);
                tv = (TextView) ViewFinder2.findView(tr, R.id.today_usage);
                tv.setText(DateSizeUtils.formatDurationText(ctx, result.appDurations[i], 1, 2));
                diffView = (TextView) ViewFinder2.findView(tr, R.id.today_usage_change);
                // The result sets the per-app change text itself from index i, unlike the period
                // rows, whose differences are formatted here.
                result.setLongDiffText(diffView, i);
                tv = (TextView) ViewFinder2.findView(tr, R.id.today_checky);
                diffView2 = (TextView) EnumMapper.bindTitleAndInflate(result.appLaunches[i], tv, tr, R.id.today_checky_change);
                result.setIntDiffText(diffView2, i);
                tl.addView(tr);
            }
        }
    }
}
