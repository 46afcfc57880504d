/*
 * Observer that DailyUserTimeModesChartFrg registers on the dashboard's EventViewModel for its
 * TimeRangeViewModel2: kind 0 on refresh requests (observeRefresh), kind 1 on sheet changes
 * (sheetState). Both reload the range model; the posted value is ignored (as
 * UserTimeModeUsageLogObserver does for its window).
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class KindObserver implements Observer {
    public final TimeRangeViewModel2 viewModel;
    public final int kind;

    public KindObserver(TimeRangeViewModel2 viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                return;
            default:
                this.viewModel.refresh();
                return;
        }
    }
}
