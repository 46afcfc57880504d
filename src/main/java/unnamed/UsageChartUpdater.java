/*
 * Updates a DayChartCard from observed values, one of two behaviours picked by caseIndex. Case 0
 * shows or hides the card's progress bar from a Boolean. Any other index takes a DailyUsageInfo,
 * turns it into 24 hourly bars for the day in the card's state, feeds them to the
 * MiniUsageBarChartView, then shows or hides an average summary line. Views are found through the
 * card's finders with entries of DayChartCard.viewProperties.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public final class UsageChartUpdater implements Function1 {
    public final int caseIndex;
    public final DayChartCard owner;

    public UsageChartUpdater(DayChartCard dayChartCard, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = dayChartCard;
        super();
    }

    @Override
    public final Object invoke(Object object0) {
        switch (this.caseIndex) {
            case 0: {
                ((ProgressBar) this.owner.progressBarFinder.find(this.owner, DayChartCard.viewProperties[3])).setVisibility(((Boolean) object0).booleanValue() ? 0 : 8);
                return Unit.INSTANCE;
            }
            default: {
                ViewFinder summaryFinder = this.owner.summaryFinder;
                DailyUsageInfo usageInfo = (DailyUsageInfo) object0;
                ConsentState multiConsentState = DayChartCard.consentState;
                Calendar calendar = DateSizeUtils.getCalendar();
                DayChartCard.DayChartState chartState = this.owner.state;
                calendar.setTimeInMillis(chartState.dayStartMillis);
                // Fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND, zeroed so every hour
                // key is the exact start of that hour.
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                // One entry per hour of the day, from 23 down to 0.
                ArrayList hourStarts = new ArrayList();
                ArrayList usageDurations = new ArrayList();
                ArrayList usageCounts = new ArrayList();
                for (int hour = 23; -1 < hour; --hour) {
                    // Field 11 is HOUR_OF_DAY; the three lists are filled in step, so index i of
                    // each refers to the same hour.
                    calendar.set(11, hour);
                    long hourStart = calendar.getTimeInMillis();
                    hourStarts.add(hourStart);
                    if (usageInfo == null) {
                        usageDurations.add(0L);
                        usageCounts.add(0);
                    } else {
                        // Hours missing from either map count as zero, as do all hours when
                        // usageInfo is null, so the chart always gets 24 points.
                        Long duration = (Long) usageInfo.dailyUsage.find(hourStart);
                        usageDurations.add(((long) (duration == null ? 0L : ((long) duration))));
                        Integer count = (Integer) usageInfo.appUsage.find(hourStart);
                        usageCounts.add(count == null ? 0 : ((int) count));
                    }
                }
                ChartColor[] properties = DayChartCard.viewProperties;
                ((MiniUsageBarChartView) this.owner.chartFinder.find(this.owner, properties[1])).setData(hourStarts, null, usageDurations, usageCounts, 0L);
                Context context = this.owner.getContext();
                // Without a Context the summary view is left as it was.
                if (context != null) {
                    // The summary shows only when lastTime or lastIndex is nonzero; with duration
                    // text D, count text N, the t_hour string H and the average string A it reads
                    // "A D N / H".
                    if (usageInfo != null && (usageInfo.lastTime != 0L || usageInfo.lastIndex != 0)) {
                        Locale locale = Locale.getDefault();
                        String durationText = DateSizeUtils.formatDurationText(context, usageInfo.lastTime, 1, 2);
                        String countText = ImageUtils.formatHashNumber(usageInfo.lastIndex);
                        String hourText = context.getString(R.string.t_hour);
                        String s = String.format(locale, "%s %s / %s", Arrays.copyOf(new Object[]{durationText, countText, hourText}, 3));
                        Locale summaryLocale = Locale.getDefault();
                        String averageText = context.getString(R.string.average);
                        s = String.format(summaryLocale, "%s %s", Arrays.copyOf(new Object[]{averageText, s}, 2));
                        TextView textView = (TextView) summaryFinder.find(this.owner, properties[2]);
                        textView.setVisibility(0);
                        textView.setText(s);
                    } else {
                        ((TextView) summaryFinder.find(this.owner, properties[2])).setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
