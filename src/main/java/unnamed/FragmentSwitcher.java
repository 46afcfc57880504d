/*
 * Two callbacks for DailyUserTimeModesChartFrg, chosen by index. Index 0 handles a UsageState: it
 * shows the progress bar for LoadingState and hides it otherwise. On LiveDataState it also clears
 * the modes container and, if the view model reports loaded, runs an index-1 switcher for each
 * TimeModeConfig in WeekdayMapper.configs. Any other index takes one TimeModeConfig and, if it is
 * enabled, adds a fresh UsageChartHolder for its owner to the modes container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentSwitcher implements Function1 {
    public final int index;
    public final DailyUserTimeModesChartFrg fragmentHost;

    public FragmentSwitcher(DailyUserTimeModesChartFrg fragment, int index) {
        this.index = index;
        this.fragmentHost = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 0: {
                UsageState state = (UsageState) value;
                final DailyUserTimeModesChartFrg holder = fragmentHost;
                ActivityTokenHelper helper = DailyUserTimeModesChartFrg.modeSpacing;
                // Views are found through holder.progress and holder.modesContainer using entries
                // 2 and 3 of viewProperties.
                if (state instanceof LoadingState) {
                    ((ProgressBar) holder.progress.find(holder, DailyUserTimeModesChartFrg.viewProperties[2]))
                            .setVisibility(View.VISIBLE);
                }
                else if (state instanceof LiveDataState) {
                    ((ProgressBar) holder.progress.find(holder, DailyUserTimeModesChartFrg.viewProperties[2]))
                            .setVisibility(View.GONE);
                    TimeRangeViewModel2 viewModel = (TimeRangeViewModel2) holder.modeModel.getValue();
                    boolean loaded = viewModel.loaded.get();
                    ((ViewGroup) holder.modesContainer.find(holder, DailyUserTimeModesChartFrg.viewProperties[3]))
                            .removeAllViews();
                    // The container was just emptied, so each loaded state builds the charts again
                    // from scratch.
                    if (loaded) {
                        FragmentSwitcher addChart = new FragmentSwitcher(holder, 1);

                        ArrayList configs = WeekdayMapper.configs;
                        // The loop holds the lock on the shared configs list, so other code that
                        // locks it cannot change the list during iteration.
                        synchronized (configs) {
                            for (Object config : configs) {
                                TimeModeConfig configuration = (TimeModeConfig) config;
                                addChart.invoke(configuration);
                            }
                        }
                    }
                }
                else {
                    ((ProgressBar) holder.progress.find(holder, DailyUserTimeModesChartFrg.viewProperties[2]))
                            .setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            default: {
                TimeModeConfig config = (TimeModeConfig) value;
                DailyUserTimeModesChartFrg fragment = fragmentHost;
                ActivityTokenHelper helper = DailyUserTimeModesChartFrg.modeSpacing;
                // A disabled config adds nothing and returns Unit.
                if (config.isEnabled()) {
                    final int containerId = ((ViewGroup) fragment.modesContainer.find(fragment,
                            DailyUserTimeModesChartFrg.viewProperties[3])).getId();
                    final kotlin.Pair[] pairs = new kotlin.Pair[1];
                    final long ownerId = config.ownerId;
                    final FragmentManager fm = fragment.getChildFragmentManager();
                    // The tag ends in the owner id. For example, owner 42 gives
                    // UsageChartHolder.TAG + ".42", so a later run finds the chart made earlier
                    // for the same owner.
                    final String tag = TimeModeUsageFragment.TAG + "." + ownerId;
                    final Fragment chart = new TimeModeUsageFragment();
                    final Long id = ownerId;
                    // The owner id is packed as a Long under key id into a bundle that is passed
                    // to chart.驨.
                    pairs[0] = new kotlin.Pair("id", id);
                    chart.setArguments(BundleKt.bundleOf(pairs));
                    final Fragment existing = fm.findFragmentByTag(tag);
                    final FragmentTransaction transaction = fm.beginTransaction();
                    // Only an existing UsageChartHolder under the same tag is passed to ゲ; a
                    // fragment of another type with that tag is left alone.
                    if (existing instanceof TimeModeUsageFragment) {
                        transaction.remove(existing);
                    }
                    transaction.add(containerId, chart, tag);
                    final FragmentActivity activity = fragment.getActivity();
                    // Without an activity, the transaction is never committed.
                    if (activity != null) {
                        AppUtils2.commitSafely(activity, transaction);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
