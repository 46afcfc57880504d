/*
 * Updates a ChartViewModel when one of its inputs changes, with the action choosing how. Actions 0
 * and 1 both set selectedEntry to aggregator.copyEntry(date) and refresh the bar data. Action 0
 * takes the date from the value and the aggregator from the day count model, and action 1 does the
 * reverse. Any other action resets the date state and redraws the chart fragment. Every branch
 * returns UnitValue.VALUE.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;

public final class ChartCallback implements UnaryFunction {
    public final int action;
    public final ChartViewModel chart;

    @Override
    public final Object invoke(Object value) {
        final UnitValue unit = UnitValue.VALUE;
        switch(this.action) {
            case 0: {
                Long millis = (Long)value;
                UsageAggregator aggregator = (UsageAggregator)((DayCountViewModel)this.chart.dayCountModel.getValue()).resultLiveData.getValue();
                long longValue = millis;
                // Nothing changes while no aggregator is loaded or the date is 0.
                if (aggregator != null && longValue != 0L) {
                    this.chart.selectedEntry = aggregator.copyEntry(longValue);
                    BarDataUtils.refresh(this.chart.barDataSource);
                }
                return unit;
            }
            case 1: {
                UsageAggregator aggregator = (UsageAggregator)value;
                long date = ((DateRangeViewModel)this.chart.dateRangeModel.getValue()).getSelectedDate();
                if (aggregator != null && date != 0L) {
                    this.chart.selectedEntry = aggregator.copyEntry(date);
                    BarDataUtils.refresh(this.chart.barDataSource);
                }
                return unit;
            }
            default: {
                ((DateRangeViewModel)this.chart.dateRangeModel.getValue()).dateState.update(0L, true);
                this.chart.updateChart(this.chart.getChildManager().findFragmentById(R.id.chart));
                return unit;
            }
        }
    }

    public ChartCallback(ChartViewModel chart, int action) {
        this.action = action;
        this.chart = chart;
    }
}
