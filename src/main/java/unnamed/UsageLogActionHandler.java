/*
 * Serves as one callback for a usage-log chart fragment, with the kind byte choosing among three
 * reactions. Kinds 0 and 1 both find the usage slice for a date in a UsageStatsCache, store it as
 * the fragment's selected slice and refresh the chart view. They differ in where each input comes
 * from: kind 0 takes the date from the argument and the cache from the usage model, while kind 1
 * does the reverse. Any other kind sets the selected date to zero and asks the heatmap fragment to
 * prepare its chart again.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;

public final class UsageLogActionHandler implements SingleArgFunction {

    public final byte kind;

    public final UsageLogChartFrg chartFrg;

    public UsageLogActionHandler(UsageLogChartFrg chartFrg, byte kind) {
        this.kind = kind;
        this.chartFrg = chartFrg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A date was picked: select the matching usage slice and redraw the chart.
                Long timestamp = (Long) obj;
                ChartDefaults defaults = UsageLogChartFrg.DEFAULTS;
                UsageStatsCache stats = (UsageStatsCache) ((UsageLogModel) this.chartFrg.usageModel.getValue()).usageStats.current();
                long time = timestamp;
                // A null cache or a zero timestamp leaves the selection and the chart untouched;
                // zero is also the value the reset branch stores.
                if (stats != null && time != 0L) {
                    this.chartFrg.selectedSlice = stats.findSlice(time);
                    ValueListSource usageStats = this.chartFrg.chartView;
                    TypedHolder2.refresh(usageStats);
                }
                break;
            case 1:
                // New usage data: select the slice of the current date and redraw the chart.
                UsageStatsCache cacheChart = (UsageStatsCache) obj;
                ChartDefaults cache = UsageLogChartFrg.DEFAULTS;
                long likeTime = ((DateSelectionModel) chartFrg.dateModel.getValue()).getSelectedDate();
                if (cacheChart != null && likeTime != 0L) {
                    chartFrg.selectedSlice = cacheChart.findSlice(likeTime);
                    ValueListSource usageStats = chartFrg.chartView;
                    TypedHolder2.refresh(usageStats);
                }
                break;
            default:
                // Reset the selected date and rebuild the heatmap.
                Boolean sometimes = (Boolean) obj;
                ChartDefaults heatmapChart = UsageLogChartFrg.DEFAULTS;
                ((DateSelectionModel) this.chartFrg.dateModel.getValue()).selection.set(0L, true);
                ((DailyUsageHeatmapFrg) this.chartFrg.heatmapFrg.getValue()).prepareChart();
        }
        return UnitResult.INSTANCE;
    }
}
