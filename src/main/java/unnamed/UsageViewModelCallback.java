/*
 * One callback type for UsageViewModel, whose index picks the action. Index 0 takes a new anchor
 * time and reads the aggregator from the day count model. Index 1 takes a new aggregator and reads
 * the time as the date range's end. Both copy the aggregator's entry for that time into circleView
 * and pass the model's pending keys, or null, to BarDataSource. Any other index sets the range
 * start time to 0 and resets the heatmap chart. Every call returns des.欞.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;

public final class UsageViewModelCallback implements dh {
    public final int index;
    public final UsageViewModel viewModel;

    public UsageViewModelCallback(UsageViewModel viewModel, int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyList keys = null;
        des unit = des.欞;
        UsageViewModel model = this.viewModel;
        switch (this.index) {
            case 0: {
                Long anchor = (Long) obj;
                DayCountViewModel dayCountViewModel = (DayCountViewModel) model.dayCountLazy.getValue();
                UsageAggregator agg = (UsageAggregator) dayCountViewModel.resultLiveData.getValue();
                long time = anchor.longValue();
                // A missing aggregator or a zero time leaves circleView and the bar data
                // unchanged.
                if (agg != null && time != 0) {
                    model.circleView = agg.copyEntry(time);
                    if (model.pendingKeys != null) {
                        keys = model.pendingKeys;
                    }
                    BarDataSource.setData(keys);
                }
                break;
            }
            case 1: {
                UsageAggregator agg = (UsageAggregator) obj;
                long time = ((DateRangeViewModel) model.rangeLazy.getValue()).getEndTime();
                if (agg != null && time != 0) {
                    model.circleView = agg.copyEntry(time);
                    if (model.pendingKeys != null) {
                        keys = model.pendingKeys;
                    }
                    BarDataSource.setData(keys);
                }
                break;
            }
            default:
                ((DateRangeViewModel) model.rangeLazy.getValue()).startTime.update(0L, true);
                ((DailyUsageHeatmapFrg) model.heatmapLazy.getValue()).resetChart();
                break;
        }
        return unit;
    }
}
