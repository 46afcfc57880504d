/*
 * Builds one of three chart helpers for DailyUsageChartFrg, chosen by kind. Kind 0 builds
 * ChartResources and kind 1 builds ChartColorPalette from the owner's 鸕() value. Any other kind
 * returns the fragment with the chart id.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public final int kind;
    public final UsageChartHolder owner;

    public FragmentSupplier(UsageChartHolder chartFrg, int i) {
        this.kind = i;
        this.owner = chartFrg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The view model's factory (TimeRangeViewModel2 takes a SavedStateHandle: the default factory builds it).
                UsageChartHolder chartFrg = this.owner;
                return chartFrg.getDefaultViewModelProviderFactory();
            case 1:
                UsageChartHolder chartFrg2 = this.owner;
                return new ChartColorPalette(chartFrg2.requireContext());
            default:
                UsageChartHolder chartFrg3 = this.owner;
                // The cast fails with ClassCastException if the object found is not a
                // DailyUsageHeatmapFrg.
                return (DailyUsageHeatmapFrg) chartFrg3.getChildFragmentManager().findFragmentById(R.id.chart);
        }
    }
}
