/*
 * Routes each accept call by the type byte fixed at construction. The target is cast to the
 * screen, fragment, view model or tracker that type expects, and is then either told to reload or
 * refresh, or filled from the object passed in. Types 1 and 9 and the default branch render usage
 * data into views; the other types ignore the argument. A type that does not match its target
 * throws ClassCastException at the cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;
import com.lorsaza.gphone.uninstaller.widget.TwoProgressView;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.Locale;

public final class UiUpdateHandler implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in accept: 0 to 10 are explicit cases, and any other value reaches the
     * default branch.
     */
    public final byte type;
    /**
     * Receiver of the update; the class it must have depends on type.
     */
    public final Object target;

    public UiUpdateHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onChanged(Object object) {
        switch (type) {
            case 0 -> {
                AppListWnd wnd = (AppListWnd) target;
                wnd.reloadSortItems();
            }
            case 1 -> {
                UsageCardFragment fragment = (UsageCardFragment) target;
                WeeklyUsage stats = (WeeklyUsage) object;
                // A null stats object leaves every view untouched.
                if (stats != null) {
                    int launchCount = stats.launchCount;
                    long totalTime = stats.totalTime;
                    ((MiniUsageBarChartView) fragment.usageBarChart.getValue(fragment, UsageCardFragment.viewFields[1])).
                            setData(stats.timeLabels, null, stats.values, stats.markers, stats.lastUsed);
                    Context context = fragment.getContext();
                    // Without a context only the chart is updated, because the average text needs
                    // string resources.
                    if (context != null) {
                        // With no time and no launches, the average line is hidden instead of
                        // showing zeros.
                        if (totalTime == 0 && launchCount == 0) {
                            ((TextView) fragment.averageView.getValue(fragment, UsageCardFragment.viewFields[2])).setVisibility(View.GONE);
                        } else {
                            // Joins the time, the count and the day string as "time count / day",
                            // then puts the average-per-day label in front.
                            String avgPerDayTxt = String.format(Locale.getDefault(), "%s %s / %s", DateUtil.formatElapsedSpan(context, totalTime, 1, 2),
                                    CountFormatter.format(launchCount), context.getString(R.string.day));
                            avgPerDayTxt = String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average_per_day), avgPerDayTxt);
                            ((TextView) fragment.averageView.getValue(fragment, UsageCardFragment.viewFields[2])).setVisibility(View.VISIBLE);
                            ((TextView) fragment.averageView.getValue(fragment, UsageCardFragment.viewFields[2])).setText(avgPerDayTxt);
                        }
                    }
                }
            }
            case 2 -> {
                UsageCardFragment.UsageViewModel viewModel = (UsageCardFragment.UsageViewModel) target;
                viewModel.refresh();
            }
            case 3 -> {
                UsageCardFragment2.UsageCardViewModel viewModel = (UsageCardFragment2.UsageCardViewModel) target;
                viewModel.refresh();
            }
            case 4 -> {
                EditAppCategory2Wnd wnd = (EditAppCategory2Wnd) target;
                wnd.reloadCategories();
            }
            case 5 -> {
                DayUsageFragment.DayUsageViewModel viewModel = (DayUsageFragment.DayUsageViewModel) target;
                viewModel.refresh();
            }
            case 6 -> {
                ManageCategoryWnd wnd = (ManageCategoryWnd) target;
                wnd.refreshList();
            }
            case 7 -> {
                ManageUserTimeModeWnd wnd = (ManageUserTimeModeWnd) target;
                wnd.getViewModel().refresh();
            }
            case 8 -> {
                AppUsageFragment2 fragment = (AppUsageFragment2) target;
                fragment.getUsageViewModel().refresh();
            }
            case 9 -> {
                TodayUsageCardFragment fragment = (TodayUsageCardFragment) target;
                TodayUsageStats record = (TodayUsageStats) object;
                SlotHolder card = fragment.card;
                long usedTime = record.useTime;
                long limitTime = record.highUsageTime;
                AppCompatTextView msgborder = (AppCompatTextView) card.slot3;
                // A zero or negative limit falls back to one hour so the ring still has a scale.
                if (limitTime <= 0) {
                    limitTime = DateUtils.HOUR_IN_MILLIS;
                }
                // Both values are divided by the larger of the two, so each ends up between 0 and
                // 1. Example: 30 min used against a 60 min limit gives used 0.5 and limit 1.0; 90
                // min used against the same limit gives used 1.0 and limit about 0.67.
                float masterTimezone = Math.max(usedTime, limitTime);
                float used = usedTime / masterTimezone;
                CircleTwoProgressView theme = (CircleTwoProgressView) card.slot2;
                theme.secondaryProgress = limitTime / masterTimezone;
                // Any running animator is cancelled first so two animators never write progress at
                // once; the new one starts from the current progress.
                ValueAnimator runningAnimator = theme.animator;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                    theme.animator = null;
                }
                ValueAnimator animator = ValueAnimator.ofFloat(theme.progress, used).setDuration(theme.animDuration);
                theme.animator = animator;
                animator.addUpdateListener(new UpdateListenerDispatcher(theme, (byte) 0));
                animator.addListener(new AnimatorListenerDispatcher(theme, (byte) 0));
                animator.start();
                // Spaces become line breaks, so each part of the formatted time sits on its own
                // line.
                String keyHash = DateUtil.formatElapsedSpan(msgborder.getContext(), usedTime, 1, 2).replace(' ', '\n');
                msgborder.setText(keyHash, TextView.BufferType.SPANNABLE);
                CountFormatter.applyStyle(msgborder, false, true);
                String checkPhoneCountTxt = CountFormatter.format(record.accessCount);
                ((TextView) fragment.tvAccessCount.getValue(fragment, TodayUsageCardFragment.PROPERTIES[1])).setText(checkPhoneCountTxt);
                checkPhoneCountTxt = CountFormatter.format(record.phoneCheckCount);
                ((TextView) fragment.tvCheckPhoneCount.getValue(fragment, TodayUsageCardFragment.PROPERTIES[2])).setText(checkPhoneCountTxt);
            }
            case 10 -> {
                ScheduledTimeTracker tracker = (ScheduledTimeTracker) target;
                tracker.scheduleRefresh();
            }
            // Reached for any type outside 0 to 10; the target must be a UsageReminderCardFragment.
            default -> {
                UsageReminderCardFragment fragment = (UsageReminderCardFragment) target;
                ViewProperty checkPhoneRemindCountView = fragment.checkPhoneRemindCountView;
                ViewProperty usageTimeRemindTimeView = fragment.usageTimeRemindTimeView;
                ViewProperty checkPhoneProgressView = fragment.checkPhoneProgressView;
                ViewProperty checkPhoneDescView = fragment.checkPhoneDescView;
                ViewProperty usageTimeProgressView = fragment.usageTimeProgressView;
                ViewProperty usageTimeDescView = fragment.usageTimeDescView;
                TodayUsageStats record = (TodayUsageStats) object;
                // A null record leaves the dashboard unchanged.
                if (record != null) {
                    int checkPhoneCount = record.phoneCheckCount;
                    long usedTime = record.useTime;
                    Context context = fragment.requireContext();
                    String unlimitedTxt = fragment.getString(R.string.unlimited);
                    // With a positive limit, the time card shows used / limit, the limit
                    // description and the bars; otherwise it shows the unlimited text and hides
                    // the description and the bars.
                    if (record.highUsageTime > 0) {
                        String usedTopAppTimeTxt = DateUtil.formatElapsedSpan(context, usedTime, 1, 2);
                        String limitTopAppTimeTxt = DateUtil.formatElapsedSpan(context, record.highUsageTime, 1, 2);
                        ((TextView) usageTimeRemindTimeView.getValue(fragment, UsageReminderCardFragment.viewProperties[0])).setText(
                                new StringBuilder(usedTopAppTimeTxt).append(" / ").append(limitTopAppTimeTxt).toString());
                        ((TextView) usageTimeDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[1])).setText(fragment.getString(
                                R.string.exactly_higher_limit, limitTopAppTimeTxt));
                        ((TextView) usageTimeDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[1])).setVisibility(View.VISIBLE);

                        // Scaled the same way as the card ring: 2 h used against a 1 h limit gives
                        // a max of 2 h, a limit bar of 0.5 and a used bar of 1.0.
                        float max = Math.max(usedTime, record.highUsageTime);
                        ((TwoProgressView) usageTimeProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[3]))
                                .animateProgress(record.highUsageTime / max, usedTime / max);

                        ((TwoProgressView) usageTimeProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[3])).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) usageTimeRemindTimeView.getValue(fragment, UsageReminderCardFragment.viewProperties[0])).setText(unlimitedTxt);
                        ((TextView) usageTimeDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[1])).setVisibility(View.GONE);
                        ((TwoProgressView) usageTimeProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[3])).setVisibility(View.GONE);
                    }
                    // The phone-check card follows the same pattern, using counts instead of
                    // durations.
                    if (record.highPhoneCheckCount > 0) {
                        String checkPhoneRemindCountPart1 = CountFormatter.format(checkPhoneCount);
                        String checkPhoneRemindCountPart2 = CountFormatter.format(record.highPhoneCheckCount);
                        String checkPhoneRemindCountTxt = new StringBuilder(checkPhoneRemindCountPart1).append(" / ").
                                append(checkPhoneRemindCountPart2).toString();
                        ((TextView) checkPhoneRemindCountView.getValue(fragment, UsageReminderCardFragment.viewProperties[4])).setText(checkPhoneRemindCountTxt);
                        ((TextView) checkPhoneDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[5])).setText(fragment.getString(
                                2131887112, record.highPhoneCheckCount));
                        ((TextView) checkPhoneDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[5])).setVisibility(View.VISIBLE);

                        float max = Math.max(checkPhoneCount, record.highPhoneCheckCount);
                        ((TwoProgressView) checkPhoneProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[7]))
                                .animateProgress(record.highPhoneCheckCount / max, checkPhoneCount / max);

                        ((TwoProgressView) checkPhoneProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[7])).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) checkPhoneRemindCountView.getValue(fragment, UsageReminderCardFragment.viewProperties[4])).setText(unlimitedTxt);
                        ((TextView) checkPhoneDescView.getValue(fragment, UsageReminderCardFragment.viewProperties[5])).setVisibility(View.GONE);
                        ((TwoProgressView) checkPhoneProgressView.getValue(fragment, UsageReminderCardFragment.viewProperties[7])).setVisibility(View.GONE);
                    }
                    // The average lines are filled in whatever the limits are.
                    String perDayTxt = fragment.getString(R.string.day);

                    String averageTimeTxt = DateUtil.formatElapsedSpan(context, record.aveUseTime, 1, 2);
                    ((TextView) fragment.usageTimeAverageTimeView.getValue(fragment, UsageReminderCardFragment.viewProperties[2]))
                            .setText(new StringBuilder(averageTimeTxt).append(" / ").append(perDayTxt).toString());

                    String averageCountTxt = CountFormatter.format(record.avePhoneCheckCount);
                    ((TextView) fragment.checkPhoneAverageCountView.getValue(fragment, UsageReminderCardFragment.viewProperties[6]))
                            .setText(new StringBuilder(averageCountTxt).append(" / ").append(perDayTxt).toString());
                }
            }
        }
    }
}
