/*
 * One Kotlin function object for the daily usage heatmap fragment, where kind picks the reaction.
 * Kind 0 applies a newly selected index, kind 1 reacts to loaded stats, kind 2 shows the usage
 * time, and any other kind toggles the loading spinner. Kinds 1, 2 and the default act fully only
 * while the log view model's state is 0. Otherwise kind 1 shows a second empty message, kind 2
 * does nothing and the default hides the spinner. Every branch returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DailyUsageHeatmapCallback implements Function1 {

    public final byte kind;
    public final DailyUsageHeatmapFrg fragment;

    public DailyUsageHeatmapCallback(DailyUsageHeatmapFrg frg, byte kind) {
        this.kind = kind;
        this.fragment = frg;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                Integer index = (Integer) value;
                RefreshViewModel viewModel = fragment.getHeatmapViewModel();
                int selected = index;
                // Only a changed index publishes anything, so passing the current index again
                // leaves the results LiveData untouched.
                if (viewModel.selectedIndex != selected) {
                    viewModel.selectedIndex = selected;
                    androidx.lifecycle.MutableLiveData selection = viewModel.results;
                    UsageAggregator2 data = viewModel.data;
                    LongCache detail = null;
                    // Both lookups fall back to null when no data is loaded, so the published pair
                    // may hold nulls; index 3 with no data publishes a pair of two nulls.
                    UsageStatsSnapshot usage = data != null ? (UsageStatsSnapshot) data.trackersByKey.get(index) : null;
                    UsageAggregator2 currentData = viewModel.data;
                    if (currentData != null) {
                        int i = viewModel.selectedIndex;
                        detail = (LongCache) currentData.totalsByKey.get(i);
                    }
                    selection.setValue(new Pair3(usage, detail));
                }
                break;
            }
            case 1:
                UsageStatsCache stats = (UsageStatsCache) value;
                // In state 0, non-null stats trigger a heatmap reload and null stats show the
                // first empty message; any other state shows the second message whatever the stats
                // are.
                if (fragment.getLogViewModel().state == 0) {
                    if (stats != null) {
                        fragment.getHeatmapViewModel().reload();
                    } else {
                        fragment.showEmptyMessage(fragment.getString(2131886984));
                    }
                } else {
                    fragment.showEmptyMessage(fragment.getString(2131887007));
                }
                break;
            case 2:
                if (fragment.getLogViewModel().state == 0) {
                    fragment.showUsageTime((Long) value);
                }
                break;
            default:
                Pair3 pair = (Pair3) value;
                // In state 0 the spinner shows while either flag of the pair is true, so (false,
                // true) keeps it visible and only (false, false) hides it.
                if (fragment.getLogViewModel().state == 0) {
                    boolean first = (Boolean) pair.first;
                    boolean second = (Boolean) pair.second;
                    ((ProgressBar) fragment.vLoading.get(fragment, DailyUsageHeatmapFrg.viewProperties[6]))
                            .setVisibility(first || second ? View.VISIBLE : View.GONE);
                } else {
                    ((ProgressBar) fragment.vLoading.get(fragment, DailyUsageHeatmapFrg.viewProperties[6]))
                            .setVisibility(View.GONE);
                }

                // Runs after the spinner update in every state, so the next-page button is
                // refreshed on each loading change.
                fragment.updateNextPageButton();
                break;
        }
        return Unit.INSTANCE;
    }
}
