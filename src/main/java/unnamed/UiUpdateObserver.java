/*
 * Lifecycle observer that one class serves for many screens: kind picks how the target is cast and
 * what happens when a value arrives. Most kinds ignore the value and only tell the target to
 * reload or refresh; kind 1 fills a weekly usage chart and average line, kind 9 animates a usage
 * ring and sets today's counters, and any kind outside 0 to 10 treats the target as a usage
 * reminder card and fills its limit, progress and average views from the day's statistics.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;
import com.lorsaza.gphone.uninstaller.widget.TwoProgressView;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.Arrays;
import java.util.Locale;
import kotlin.reflect.KProperty;

public final class UiUpdateObserver
        implements Observer {

    /**
     * Selects the branch in onChanged; the target must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public UiUpdateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                AppListWnd wnd = (AppListWnd) this.target;
                wnd.reloadSortItems();
                return;
            }
            case 1: {
                UsageCardFragment chartCard = (UsageCardFragment) this.target;
                ViewProperty averageFinder = chartCard.averageView;
                // Launch count and total time from this value decide whether the average line is
                // shown below.
                WeeklyUsage summary = (WeeklyUsage) object;
                // A null summary leaves every view unchanged.
                if (summary != null) {
                    int n = summary.launchCount;
                    long l = summary.totalTime;
                    KProperty[] colors = UsageCardFragment.viewFields;
                    ((MiniUsageBarChartView) chartCard.usageBarChart.find(chartCard, colors[1]))
                            .setData(summary.timeLabels, null, summary.values, summary.markers, summary.lastUsed);
                    Context context = chartCard.getContext();
                    // Without a context, e.g. when the fragment is not attached, the chart is
                    // still updated but the average line is left as it was.
                    if (context != null) {
                        // No time and no launches hides the average line rather than showing zero
                        // values.
                        if (l == 0L && n == 0) {
                            ((TextView) averageFinder.find(chartCard, colors[2])).setVisibility(View.GONE);
                        } else {
                            Object[] objectArray = new Object[2];
                            // Builds duration, launch count and the per-day string as "<duration>
                            // <count> / <day>", which the next format prefixes with the average
                            // label.
                            String string2 = String.format(Locale.getDefault(), "%s %s / %s",
                                    Arrays.copyOf(new Object[]{DateSizeUtils.formatDurationText(context, l, 1, 2),
                                    ImageUtils.formatHashNumber(n), context.getString(R.string.t_day)}, 3));
                            Locale locale = Locale.getDefault();
                            objectArray[0] = context.getString(R.string.average);
                            objectArray[1] = string2;
                            String string3 = String.format(locale, "%s %s", Arrays.copyOf(objectArray, 2));
                            ((TextView) averageFinder.find(chartCard, colors[2])).setVisibility(View.VISIBLE);
                            ((TextView) averageFinder.find(chartCard, colors[2])).setText(string3);
                        }
                    }
                }
                return;
            }
            case 2: {
                // Kinds 2 and 5 reach different view models through the same UpdateHandler call.
                UpdateHandler handler = (UsageCardFragment.UsageViewModel) this.target;
                handler.handle();
                return;
            }
            case 3: {
                // The "sduhc" card's model (HistoryCard's kept copy, UsageCardFragment2).
                ((UsageCardFragment2.UsageCardViewModel) this.target).refresh();
                return;
            }
            case 4: {
                EditAppCategory2Wnd wnd = (EditAppCategory2Wnd) this.target;
                wnd.reloadCategories();
                return;
            }
            case 5: {
                UpdateHandler handler = (DayUsageFragment.DayUsageViewModel) this.target;
                handler.handle();
                return;
            }
            case 6: {
                ManageCategoryWnd wnd = (ManageCategoryWnd) this.target;
                wnd.refreshList();
                return;
            }
            case 7: {
                ManageUserTimeModeWnd wnd = (ManageUserTimeModeWnd) this.target;
                // Kind 7 refreshes the window's view model, not the window itself.
                wnd.getViewModel().refresh();
                return;
            }
            case 8: {
                CardOne card = (CardOne) this.target;
                // Kind 8 reaches its handler through the card's getter instead of casting the
                // target to UpdateHandler.
                card.getUpdateHandler().handle();
                return;
            }
            case 9: {
                TodayUsageFragment fragment = (TodayUsageFragment) this.target;
                TodayUsageStats stats = (TodayUsageStats) object;
                TaggedHolder views = fragment.cardView;
                long l = stats.useTime;
                long l1 = stats.highUsageTime;
                AppCompatTextView view = (AppCompatTextView) views.holder;
                // Without a limit the ring is scaled to one hour
                if (l1 <= 0L) {
                    l1 = 3600000L;
                }
                // Dividing both values by the larger one keeps them in 0 to 1 and makes the larger
                // fill the ring: 30 min used against a 1 h limit gives 0.5 and 1.0, 2 h used gives
                // 1.0 and 0.5.
                float f = Math.max(l, l1);
                float f1 = l / f;
                CircleTwoProgressView progressView = (CircleTwoProgressView) views.extra;
                progressView.secondaryProgress = l1 / f;
                ValueAnimator animator = progressView.animator;
                // A running animation is cancelled and dropped first so only the new one drives
                // the progress, which it animates from the current value.
                if (animator != null) {
                    animator.cancel();
                    progressView.animator = null;
                }
                ValueAnimator animator1 = ValueAnimator.ofFloat(progressView.progress, f1)
                        .setDuration(progressView.animDuration);
                progressView.animator = animator1;
                animator1.addUpdateListener(new UpdateListenerDispatcher(progressView, (byte) 0));
                animator1.addListener(new AnimatorListenerDispatcher(progressView, (byte) 0));
                animator1.start();
                // Spaces become line breaks so each part of the duration sits on its own line in
                // the ring.
                view.setText(DateSizeUtils.formatDurationText(view.getContext(), l, 1, 2).replace(' ', '\n'),
                        TextView.BufferType.SPANNABLE);
                ImageUtils.styleTextView(view, false, true);
                String s = ImageUtils.formatHashNumber(stats.accessCount);
                ViewFinder eventCountFinder = fragment.accessCountView;
                KProperty[] colors = TodayUsageFragment.VIEW_PROPERTIES;
                ((TextView) eventCountFinder.find(fragment, colors[1])).setText(s);
                String s1 = ImageUtils.formatHashNumber(stats.phoneCheckCount);
                ((TextView) fragment.checkPhoneView.find(fragment, colors[2])).setText(s1);
                return;
            }
            case 10: {
                LayoutUpdater updater = (LayoutUpdater) this.target;
                updater.updateLayoutsInProgress();
                return;
            }
        }
        // Reached by any kind not matched above; each case returns, so no case falls through to
        // here.
        UsageReminderCardFragment card = (UsageReminderCardFragment) this.target;
        ViewProperty fFinder = card.checkPhoneRemindCountView;
        ViewProperty fFinder2 = card.usageTimeRemindTimeView;
        ViewProperty fFinder3 = card.checkPhoneProgressView;
        ViewProperty fFinder4 = card.checkPhoneDescView;
        ViewProperty fFinder5 = card.usageTimeProgressView;
        ViewProperty fFinder6 = card.usageTimeDescView;
        TodayUsageStats stats = (TodayUsageStats) object;
        // A null value leaves the card unchanged.
        if (stats == null) return;
        int n = stats.phoneCheckCount;
        long l = stats.useTime;
        Context context = card.requireContext();
        // Shown in place of a value for any limit that is zero or negative.
        String string4 = card.getString(R.string.opt_not_set);
        long l3 = stats.highUsageTime;
        // A usage limit above zero shows "usage / limit", the description and the bars; otherwise
        // the not-set text replaces the value and the description and bars are hidden.
        if (l3 > 0L) {
            String usage = DateSizeUtils.formatDurationText(context, l, 1, 2);
            Object[] args = new Object[1];
            String limit = DateSizeUtils.formatDurationText(context, l3, 1, 2);
            KProperty[] colors = UsageReminderCardFragment.viewProperties;
            TextView textView = (TextView) fFinder2.find(card, colors[0]);
            String text = usage + " / " + limit;
            args[0] = limit;
            textView.setText(text);
            ((TextView) fFinder6.find(card, colors[1]))
                    .setText(card.getString(R.string.pref_high_total_usage_time_desc, args));
            ((TextView) fFinder6.find(card, colors[1])).setVisibility(View.VISIBLE);
            // Bars are scaled by the larger value with the limit passed first, e.g. 90 min used
            // against a 60 min limit gives 0.67 and 1.0.
            float f = Math.max(l, l3);
            ((TwoProgressView) fFinder5.find(card, colors[3])).setProgress(l3 / f, l / f);
            ((TwoProgressView) fFinder5.find(card, colors[3])).setVisibility(View.VISIBLE);
        } else {
            KProperty[] colors = UsageReminderCardFragment.viewProperties;
            ((TextView) fFinder2.find(card, colors[0])).setText(string4);
            ((TextView) fFinder6.find(card, colors[1])).setVisibility(View.GONE);
            ((TwoProgressView) fFinder5.find(card, colors[3])).setVisibility(View.GONE);
        }
        int n6 = stats.highPhoneCheckCount;
        // Same scheme for phone checks; the int counts become float through f, e.g. 20 checks
        // against a limit of 50 gives 1.0 and 0.4.
        if (n6 > 0) {
            String count = ImageUtils.formatHashNumber(n);
            String limit = ImageUtils.formatHashNumber(n6);
            KProperty[] colors = UsageReminderCardFragment.viewProperties;
            ((TextView) fFinder.find(card, colors[4])).setText(count + " / " + limit);
            ((TextView) fFinder4.find(card, colors[5]))
                    .setText(card.getString(R.string.pref_high_phone_check_remind_count_desc,
                    Integer.valueOf(n6)));
            ((TextView) fFinder4.find(card, colors[5])).setVisibility(View.VISIBLE);
            float f = Math.max(n, n6);
            ((TwoProgressView) fFinder3.find(card, colors[7])).setProgress(n6 / f, n / f);
            ((TwoProgressView) fFinder3.find(card, colors[7])).setVisibility(View.VISIBLE);
        } else {
            KProperty[] colors = UsageReminderCardFragment.viewProperties;
            ((TextView) fFinder.find(card, colors[4])).setText(string4);
            ((TextView) fFinder4.find(card, colors[5])).setVisibility(View.GONE);
            ((TwoProgressView) fFinder3.find(card, colors[7])).setVisibility(View.GONE);
        }
        // Averages are always written, whatever the limits, each followed by " / " and the per-day
        // string.
        String day = card.getString(R.string.t_day);
        String average = DateSizeUtils.formatDurationText(context, stats.aveUseTime, 1, 2);
        ViewProperty usageAverageView = card.usageTimeAverageTimeView;
        KProperty[] colors = UsageReminderCardFragment.viewProperties;
        ((TextView) usageAverageView.find(card, colors[2])).setText(average + " / " + day);
        String checks = ImageUtils.formatHashNumber(stats.avePhoneCheckCount);
        ((TextView) card.checkPhoneAverageCountView.find(card, colors[6])).setText(checks + " / " + day);
    }
}
