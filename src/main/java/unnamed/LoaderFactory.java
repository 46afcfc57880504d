/*
 * Observer that routes each change to a target chosen by type. Most types ask the target to reload
 * or refresh. Types 1 and 5 reload a chart only when the lifecycle check passes and loader 0
 * exists, and type 3 fills a mini usage chart and its labels from ChartData. Type 8 invalidates
 * the options menu, type 9 shows an update notice for install status 11, and any other type
 * forwards the value to an EventHandler. The target's class must match its type, or the cast
 * fails.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.google.android.play.core.install.InstallState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class LoaderFactory implements Observer {
    public final int type;
    public final Object target;

    public LoaderFactory(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Threshold passed to the lifecycle check in cases 1 and 5.
        Lifecycle.State state = Lifecycle.State.STARTED;
        switch (this.type) {
            case 0:
                ((DayUsageFrg) this.target).restartLoader();
                return;
            case 1:
                UsageLogChartFragment chartGroup = (UsageLogChartFragment) this.target;
                // Reloads only when the lifecycle check against STARTED passes and loader 0 has
                // been created; otherwise the change is ignored. Before refreshing it sets
                // loadMode to 1 and hides the empty view (8 is View.GONE).
                if (chartGroup.getLifecycle().getCurrentState().isAtLeast(state) && LoaderManager.getInstance(chartGroup).getLoader(0) != null) {
                    chartGroup.loadMode = 1;
                    chartGroup.emptyView.setVisibility(View.GONE);
                    chartGroup.refreshChart(true, true);
                }
                return;
            case 2:
                ((ActivityLogFragment) this.target).reloadData();
                return;
            case 3:
                // Null data, or options with no app, leaves every view untouched.
                ChartData data = (ChartData) obj;
                LoaderStateHolder holder = (LoaderStateHolder) this.target;
                if (data != null) {
                    long totalMillis = data.total;
                    PseudoAppObj app = holder.options.app;
                    if (app != null) {
                        Context context = holder.requireContext();
                        MiniUsageBarChartView chartView = holder.chartView;
                        ChartOptions options = holder.options;
                        long firstDuration = 0L;
                        // The chart is given the total only when both showTotal and totalEnabled
                        // are set; otherwise it gets 0.
                        chartView.setData(data.days, null, data.durations, data.counts, (options.showTotal && options.totalEnabled) ? totalMillis : 0L);
                        TextView textView = holder.usageText;
                        Locale locale = Locale.US;
                        ArrayList durations = data.durations;
                        // The usage label uses the first day's duration and count, each defaulting
                        // to 0 when the list or element is null. The formatted duration and the
                        // formatted count are joined by a space.
                        if (durations != null) {
                            Long first = (Long) durations.get(0);
                            if (first != null) {
                                firstDuration = first;
                            }
                        }
                        String formatDurationText = DateSizeUtils.formatDurationText(context, firstDuration, 1, 2);
                        int count = 0;
                        ArrayList counts = data.counts;
                        if (counts != null) {
                            Integer firstCount = (Integer) counts.get(0);
                            if (firstCount != null) {
                                count = firstCount;
                            }
                        }
                        textView.setText(formatDurationText + " " + ImageUtils.formatHashNumber(count));
                        // The total label always shows data.total, whatever the showTotal settings
                        // are.
                        holder.totalText.setText(DateSizeUtils.formatDurationText(context, totalMillis, 1, 2));
                    }
                }
                return;
            case 4:
                ((UninstalledAppsFragment) this.target).refreshAppList();
                return;
            case 5:
                // The chart page of UsageLogChartFragment registers this kind (its loadData(restart)).
                UsageLogChartFragment chartGroup2 = (UsageLogChartFragment) this.target;
                if (chartGroup2.getLifecycle().getCurrentState().isAtLeast(state) && LoaderManager.getInstance(chartGroup2).getLoader(0) != null) {
                    chartGroup2.loadData(true);
                }
                return;
            case 6:
                ((ToggleController) this.target).updateState();
                return;
            case 7:
                ((UsageLogFrg) this.target).refresh();
                return;
            case 8:
                // Any non-null Integer triggers the menu refresh; the value itself is not read.
                if (((Integer) obj) != null) {
                    ((BaseWnd2) ((TaskDispatcher) this.target).target).supportInvalidateOptionsMenu();
                }
                return;
            case 9:
                InstallState installState = (InstallState) obj;
                // Acts only when installStatus() returns 11 (DOWNLOADED). The activity is held through a WeakReference, so
                // a cleared reference simply skips the notice.
                if (installState != null && installState.installStatus() == 11) {
                    FragmentActivity activity = (FragmentActivity) ((WeakReference) this.target).get();
                    if (activity != null) {
                        AppUpdateNotifier.showUpdateDownloaded(activity);
                    }
                }
                return;
            default:
                ((Observer) this.target).onChanged(obj);
                return;
        }
    }
}
