/*
 * Draws a usage timeline chart for a day, week or month, together with a date label, a usage-time
 * summary, an average line, empty-log text and a next-page button. The view model's weekStart
 * field selects the mode everywhere: 0 uses an hour scale, 1 a week scale and 2 a month scale.
 * onViewCreated first resets the chart through bindChart, then attaches click and chart listeners
 * and observes selectedTime, loadState, loading and the TimestampHolder's endValue. Those
 * callbacks drive updateDateLabels, showAverage and updateEmptyLogVisibility, and each of these
 * reads the current loadState value rather than keeping its own copy.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog;

import unnamed.PropertyReference;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppUsageSettings;
import unnamed.BaseFragment3;
import unnamed.CancelListener;
import unnamed.CountFormatter;
import unnamed.CountSource;
import unnamed.DateUtil;
import unnamed.DayStatsViewModel;
import unnamed.DisplayUtils2;
import unnamed.DurationHolder;
import unnamed.TimeModeConfig;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadResult;
import unnamed.LocaleHelper;
import unnamed.MathUtils;
import unnamed.ObserverWrapper;
import unnamed.PrefsEditor;
import unnamed.DayUsageEntry;
import unnamed.ProxyDispatcher2;
import unnamed.WeekdayMapper;
import unnamed.StringUtils3;
import unnamed.TimeLineChartLambda;
import unnamed.TimeLineChartStoreSupplier;
import unnamed.TimestampHolder;
import unnamed.UsageChartClickListener;
import unnamed.UsageTimeLineCallback;
import unnamed.UsageTimelineChart;
import unnamed.ViewFinder2;
import unnamed.ViewFinder3;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class UsageTimeLineChartFrg extends BaseFragment3 {
    /**
     * Keys for the view delegates, in order: date, circle, usage time, chart, empty log, loading
     * bar, average, next-page button. Every read passes the index that matches its delegate.
     */
    public static final KProperty[] viewProperties = {new PropertyReference(UsageTimeLineChartFrg.class, "m_tvDate", "getM_tvDate()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_btnNextPage", "getM_btnNextPage()Landroid/widget/Button;")};
    public final ViewModelLazy logViewModelLazy$delegate;
    /**
     * Cleared by bindChart each time the chart is reset.
     */
    public UsageTimelineChart pendingChart;
    public final ViewModelLazy viewModelLazy$delegate;
    public final ViewProperty tvDate$delegate = ViewFinder2.findView(this, 2131296654);
    public final ViewProperty vCircle$delegate = ViewFinder2.findView(this, 2131296619);
    public final ViewProperty tvUsageTime$delegate = ViewFinder2.findView(this, 2131296652);
    public final ViewProperty vChart$delegate = ViewFinder2.findView(this, 2131296503);
    public final ViewProperty tvEmptyLog$delegate = ViewFinder2.findView(this, 2131296766);
    public final ViewProperty vLoading$delegate = ViewFinder2.findView(this, 2131297752);
    public final ViewProperty tvAverage$delegate = ViewFinder2.findView(this, 2131296409);
    public final ViewProperty btnNextPage$delegate = ViewFinder2.findView(this, 2131297577);

    public UsageTimeLineChartFrg() {
        // Both view models are built lazily on first access; the lambdas receive this fragment so
        // creation can wait until then.
        this.viewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DayStatsViewModel.class), new TimeLineChartStoreSupplier(this, (byte) 0), new TimeLineChartLambda(this, (byte) 0), new TimeLineChartStoreSupplier(this, (byte) 1));
        this.logViewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimestampHolder.class),
                // shared with the activity and its other pages (activityViewModels())
                () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    public final DayStatsViewModel getViewModel() {
        return (DayStatsViewModel) this.viewModelLazy$delegate.getValue();
    }

    /**
     * The circle and date are hidden first, so every early return below leaves them hidden.
     */
    public final void updateDateLabels(long time) {
        boolean showDate;
        ((View) this.vCircle$delegate.getValue(this, viewProperties[1])).setVisibility(View.INVISIBLE);
        ((TextView) this.tvDate$delegate.getValue(this, viewProperties[0])).setVisibility(View.INVISIBLE);
        if (time == 0) {
            return;
        }
        long selectedDay = getViewModel().getSelectedDay();
        // A selectedDay of 0 means nothing is selected, so the labels stay hidden.
        if (selectedDay == 0) {
            return;
        }
        int mode = getViewModel().weekStart;
        TimeModeConfig event = WeekdayMapper.find(selectedDay);
        Calendar calendarInstance = DateUtil.getCalendarInstance();
        // In day mode the label appears only when the mode has hours on the weekday of time.
        // Calendar.get(7) is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so a Monday becomes
        // 1 after subtracting 1. Week and month modes always show the label when an event exists.
        if (time != 0 && event != null) {
            if (mode == 0) {
                calendarInstance.setTimeInMillis(time);
                showDate = !event.isListEmpty(calendarInstance.get(Calendar.DAY_OF_WEEK) - 1);
            } else {
                showDate = true;
            }
        } else {
            showDate = false;
        }
        ((View) this.vCircle$delegate.getValue(this, viewProperties[1])).setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);
        ((TextView) this.tvDate$delegate.getValue(this, viewProperties[0])).setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);
        if (!showDate) {
            return;
        }
        LoadResult result = getViewModel().loadState.getValue();
        if (result == null) {
            return;
        }
        TextView m_tvUsageTime = (TextView) this.tvUsageTime$delegate.getValue(this, viewProperties[2]);
        DayUsageEntry entry = result.getEntry(time);
        // A missing entry yields -1, and Math.max turns that into 0, so the text never shows a
        // negative duration; the count below is clamped the same way.
        long duration = Math.max(0L, entry != null ? ((DurationHolder) entry.durations).getDuration(selectedDay, -1L) : -1L);
        m_tvUsageTime.setText(StringUtils3.concat(DateUtil.formatElapsedSpan(requireContext(), duration, 1, 2), " ", CountFormatter.format(Math.max(0, entry != null ? ((CountSource) entry.counts).getCount(-1, selectedDay) : -1))), TextView.BufferType.SPANNABLE);
        CountFormatter.applyStyle(m_tvUsageTime, true, false);
        TextView m_tvDate = (TextView) this.tvDate$delegate.getValue(this, viewProperties[0]);
        Context requireContext = requireContext();
        String formatRelativeDate;
        // The date text depends on the mode: 1 gives a week range, 2 gives a month range, and any
        // other value gives a single relative day.
        if (mode == 1) {
            long rangeStart = DateUtil.startOfWeek(time);
            long rangeEnd = DateUtil.endOfWeek(time);
            // Times at or after the clamped value move the range to the week starting after
            // rangeEnd plus two days (172800000 ms); all other times keep rangeStart.
            long start = DateUtil.startOfDay(time >= MathUtils.clamp(rangeEnd, rangeStart, 2L, rangeStart) ? DateUtil.startOfWeek(rangeEnd + 172800000L) : rangeStart);
            formatRelativeDate = DateUtils.formatDateRange(requireContext, start, DateUtil.endOfWeek(start), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        } else if (mode == 2) {
            // The month range runs from the start of the day of the month start to
            // monthBoundary(monthStart, false).
            long monthStart = DateUtil.startOfDay(DateUtil.monthStartFor(time));
            formatRelativeDate = DateUtils.formatDateRange(requireContext, monthStart, DateUtil.monthBoundary(monthStart, false), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        } else {
            formatRelativeDate = DateUtil.formatRelativeDate(requireContext, DateUtil.startOfDayRoundedUp(time));
        }
        m_tvDate.setText(formatRelativeDate + ", " + getString(2131887402));
    }

    /**
     * The next-page button is shown only when all of these hold: nothing is loading, the chart has
     * data reaching back one scale step, the kept log days reach past pageCount full weeks, and
     * the load result holds at least one entry. For example, a pageCount of 2 needs
     * getLogKeepDays() above 14.
     */
    public final void updateEmptyLogVisibility() {
        Boolean bool = (Boolean) getViewModel().loading.getValue();
        // A loading value that has not been set yet counts as not loading.
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        boolean showNextPage = false;
        if (!booleanValue && getM_vChart().hasDataUntil(-getM_vChart().scale.scale)) {
            DayStatsViewModel viewModel = getViewModel();
            requireContext();
            if (AppUsageSettings.getAppUsageDuration() > viewModel.weekCount * 7) {
                LoadResult result = viewModel.loadState.getValue();
                int size = 0;
                if (result != null) {
                    // The entries are locked while their size is read, so a concurrent change
                    // cannot be seen half-done.
                    synchronized (result.entries) {
                        size = result.entries.size;
                    }
                }
                showNextPage = size > 0;
            }
        }
        // Visibility is written only when it differs from the current state; hiding uses GONE (8),
        // so the button takes no space.
        if (showNextPage != (getBtnNextPage().getVisibility() == 0)) {
            getBtnNextPage().setVisibility(showNextPage ? View.VISIBLE : View.GONE);
        }
    }

    public final ChartView getM_vChart() {
        return (ChartView) this.vChart$delegate.getValue(this, viewProperties[3]);
    }

    /**
     * The chart is hidden and reset before reconfiguring. Its cursor comes from the log view
     * model's startValue, or from the start of today when that value is 0.
     */
    public final void bindChart() {
        ChartView m_vChart = getM_vChart();
        m_vChart.setVisibility(View.INVISIBLE);
        m_vChart.reset();
        long longValue = ((Number) getLogViewModel().startValue.getValue()).longValue();
        if (longValue == 0) {
            longValue = DateUtil.startOfDay(System.currentTimeMillis());
        }
        m_vChart.cursorTime = longValue;
        // A weekStart outside 0 to 2 leaves the scale as reset() set it.
        switch (getViewModel().weekStart) {
            case 0:
                m_vChart.setHourScale();
                break;
            case 1:
                m_vChart.setWeekScale();
                break;
            case 2:
                m_vChart.setMonthScale();
                break;
        }
        this.pendingChart = null;
        ((TextView) this.tvEmptyLog$delegate.getValue(this, viewProperties[4])).setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Context requireContext = requireContext();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Called before any observer is registered, so the chart already has its cursor and scale
        // when the first callback reaches it.
        bindChart();
        ViewFinder3.requireViewById(view, 2131296621).setOnClickListener(new UsageChartClickListener(this, (byte) 0));
        ((View) this.vCircle$delegate.getValue(this, viewProperties[1])).setElevation(DisplayUtils2.dpToPx(6.0f));
        getM_vChart().listener = new ProxyDispatcher2(this, (byte) 26);
        getBtnNextPage().setOnClickListener(new UsageChartClickListener(this, (byte) 1));
        getViewModel().selectedTime.observe(viewLifecycleOwner, new ObserverWrapper(new UsageTimeLineCallback(this, (byte) 0), (byte) 27));
        getViewModel().loadState.observe(viewLifecycleOwner, new ObserverWrapper(new UsageTimeLineCallback(this, requireContext, (byte) 3), (byte) 27));
        getLogViewModel().endValue.observe(viewLifecycleOwner, new ObserverWrapper(new UsageTimeLineCallback(this, (byte) 1), (byte) 27));
        getViewModel().loading.observe(viewLifecycleOwner, new ObserverWrapper(new UsageTimeLineCallback(this, (byte) 2), (byte) 27));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131494444, viewGroup, false);
    }

    public final void showAverage(LoadResult result, long time) {
        Context requireContext = requireContext();
        // A missing result or a time of 0 hides the average line instead of showing stale text.
        if (result == null || time == 0) {
            ((TextView) this.tvAverage$delegate.getValue(this, viewProperties[6])).setVisibility(View.INVISIBLE);
            return;
        }
        TextView m_tvAverage = (TextView) this.tvAverage$delegate.getValue(this, viewProperties[6]);
        int mode = getViewModel().weekStart;
        // Picks the period word from the mode: one string for 1, another for 2, and a third for
        // everything else.
        int periodRes = mode != 1 ? mode != 2 ? 2131887338 : 2131887346 : 2131887351;
        String durationText = DateUtil.formatElapsedSpan(requireContext, Math.max(0L, result.durations.getDuration(time, -1L)), 1, 2);
        String count = CountFormatter.format(Math.max(0, result.counts.getCount(-1, time)));
        Locale currentLocale = LocaleHelper.getCurrentLocale();
        String averageLabel = requireContext.getString(2131886174);
        // The text reads label, duration, count, then "/" and the period, formatted in the current
        // locale.
        m_tvAverage.setText(String.format(currentLocale, "%s %s %s / %s", Arrays.copyOf(new Object[]{averageLabel, durationText, count, requireContext.getString(periodRes)}, 4)));
        m_tvAverage.setVisibility(View.VISIBLE);
    }

    /**
     * Before the next-page click widens the window (UsageChartClickListener kind 1): the chart is
     * reset through bindChart, so the widened window's data is drawn on a fresh chart once the
     * reload delivers it.
     */
    public final void prepareNextPage() {
        bindChart();
    }

    /** Redraws the chart (the cursor moved or is dragged: ProxyDispatcher2's chart listener). */
    public final void refreshChart() {
        getM_vChart().invalidate();
    }

    /** The cursor's period in the log view model (start/end), as the chart listener moves it. */
    public final unnamed.CursorRange getRange() {
        return new unnamed.CursorRange(getLogViewModel());
    }

    /** The chart's period choice (the view model's mode: 0 day, 1 week, 2 month). */
    public final unnamed.PeriodModel getPeriodModel() {
        return new unnamed.PeriodModel(getViewModel().weekStart);
    }

    public final Button getBtnNextPage() {
        return (Button) this.btnNextPage$delegate.getValue(this, viewProperties[7]);
    }

    public final TimestampHolder getLogViewModel() {
        return (TimestampHolder) this.logViewModelLazy$delegate.getValue();
    }
}
