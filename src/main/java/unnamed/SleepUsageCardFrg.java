/*
 * Dashboard card fragment showing a mini sleep-time bar chart, an average, a progress bar and a
 * date-range subtitle. Its visibility is the boolean sdstc in the dashboard preferences;
 * onCreateView and onViewCreated both read it, so a hidden card inflates as GONE and skips all
 * binding. Views are reached through lazy delegates indexed into viewRefs, and the time range
 * comes from a TimeRangeViewModel. Taps on the chart or the more button open SleepTimeLogWnd for
 * the 30 days ending at the view model's end time.
 */
package unnamed;

import androidx.core.view.OneShotPreDrawListener;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;
import com.lorsaza.gphone.uninstaller.sleep.ui.SleepTimeLogWnd;

import java.util.ArrayList;
import java.util.Random;
import kotlin.Lazy;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.Reflection;

public final class SleepUsageCardFrg extends BaseDashboardFrg implements View.OnClickListener {
    /**
     * Property references handed to the view delegates: index 0 is the subtitle, 1 the bar chart,
     * 2 the average and 3 the progress bar, so each getValue call must pass the matching entry.
     */
    public static final KProperty[] viewRefs = {new PropertyReference(SleepUsageCardFrg.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new PropertyReference(SleepUsageCardFrg.class, "m_vSleepTimeBarChart", "getM_vSleepTimeBarChart()Lcom/lorsaza/gphone/uninstaller/sleep/ui/MiniSleepTimeBarChartView;"), new PropertyReference(SleepUsageCardFrg.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(SleepUsageCardFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
    /**
     * Argument keys that updateSubtitle reads for the range bounds.
     */
    public static final String startTimeKey = TimeRangeViewModel.BEGIN_TIME_KEY;
    public static final String endTimeKey = TimeRangeViewModel.END_TIME_KEY;
    public static final String TAG = SleepUsageCardFrg.class.getName();
    /**
     * Created in the constructor from this fragment's view model store, default factory and
     * creation extras.
     */
    public final ViewModelLazy viewModel$delegate;
    public final ReadOnlyProperty cardSubtitle$delegate = ArrayUtils.findView(this, R.id.card_subtitle);
    public final ViewFinder sleepTimeBarChart = ArrayUtils.bindView(this, R.id.usage_time_graph);
    public final ReadOnlyProperty averageView$delegate = ArrayUtils.findView(this, R.id.average);
    public final ViewFinder progressBar = ArrayUtils.bindView(this, R.id.progress);

    @Override
    public final void saveVisibility(boolean shown) {
        // Writes the flag, applies it, then tells MyBackupAgent that data changed.
        PrefStore prefs = PrefsContentProvider.getPreferences(CoroutineUtils.defaultScope(), "dashboard");
        PrefsEditor editor = new PrefsEditor(prefs);
        editor.putBoolean("sdstc", shown);
        editor.apply();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
    }

    @Override
    public final int getVisibilityMode() {
        // Returns 1 when shown and 2 when hidden; a missing flag counts as shown.
        return PrefsContentProvider.getPreferences(CoroutineUtils.defaultScope(), "dashboard").getBoolean("sdstc", true) ? 1 : 2;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.longest_screen_off_time);
    }

    @Override
    public final boolean showsTitle() {
        return true;
    }

    @Override
    public final void onClick(View view) {
        long endTime = getViewModel().getEndTime();
        Context requireContext = requireContext();
        // Goes back 30 days from the end time; the intent carries the start of that day and the
        // end of the end time's day under SCREEN_TITLE and SCREEN_SUBTITLE.
        long add = DateSizeUtils.addDays(-30, endTime);
        Intent intent = new Intent(requireContext, (Class<?>) SleepTimeLogWnd.class);
        intent.putExtra(SleepTimeLogWnd.SCREEN_TITLE, DateSizeUtils.startOfDay(add));
        intent.putExtra(SleepTimeLogWnd.SCREEN_SUBTITLE, DateSizeUtils.endOfDay(endTime));
        requireContext.startActivity(intent);
    }

    public final TimeRangeViewModel getViewModel() {
        return (TimeRangeViewModel) viewModel$delegate.getValue();
    }

    public final void updateSubtitle() {
        Pair pair;
        TextView textView = (TextView) cardSubtitle$delegate.getValue(this, viewRefs[0]);
        // With no arguments both bounds are 0, and a missing key also reads as 0.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            long j = arguments.getLong(endTimeKey, 0L);
            pair = new Pair(Long.valueOf(arguments.getLong(startTimeKey, 0L)), Long.valueOf(j));
        } else {
            pair = new Pair(0L, 0L);
        }
        long longValue = ((Number) pair.first).longValue();
        long j2 = ((Number) pair.second).longValue();
        // Formats the range with abbreviated month and day and no year.
        textView.setText(DateUtils.formatDateRange(getContext(), longValue, j2, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dash_daily_sleep_time_usage_frg, viewGroup, false);
        // Mode 1 means visible; any other value hides the card.
        inflate.setVisibility(getVisibilityMode() == 1 ? View.VISIBLE : View.GONE);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A hidden card returns early, so no click listeners or observers are attached.
        if (getVisibilityMode() != 1) {
            return;
        }
        updateSubtitle();
        findView(R.id.more).setOnClickListener(this);
        MiniSleepTimeBarChartView miniSleepTimeBarChartView = (MiniSleepTimeBarChartView) sleepTimeBarChart.getValue(this, viewRefs[1]);
        miniSleepTimeBarChartView.setMode(1);
        // The chart and the more button share this fragment's onClick.
        miniSleepTimeBarChartView.setOnClickListener(this);
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData liveData = getViewModel().liveData;
        // Each LiveData value goes to an ActionDispatcher built with this fragment; observing with
        // the view lifecycle owner stops delivery once the view is destroyed.
        ActionDispatcher onDataChanged = new ActionDispatcher(10, this);
        liveData.observe(owner, value -> onDataChanged.invoke(value));
        TextView textView = (TextView) cardSubtitle$delegate.getValue(this, viewRefs[0]);
        // The subtitle is laid out again once the text view has its size.
        OneShotPreDrawListener.add(textView, this::updateSubtitle);
    }

    /**
     * Collects day starts one day apart, from the start of the begin time's day, while still
     * before the end time; a begin at noon on day 1 and an end at noon on day 3 give the starts of
     * days 1, 2 and 3, and a range ending at or before the first day start gives an empty list.
     */
    public final ArrayList<Long> getHourTicks() {
        ArrayList<Long> arrayList = new ArrayList<>();
        long beginTime = getViewModel().getBeginTime();
        long endTime = getViewModel().getEndTime();
        long startOfDay = DateSizeUtils.startOfDay(beginTime);
        while (startOfDay < endTime) {
            arrayList.add(Long.valueOf(startOfDay));
            startOfDay = DateSizeUtils.addDays(1, startOfDay);
        }
        return arrayList;
    }

    public final TextView getAverageView() {
        // Resolves the average view through viewRefs entry 2.
        return (TextView) averageView$delegate.getValue(this, viewRefs[2]);
    }

    public SleepUsageCardFrg() {
        super(0);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimeRangeViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }
}
