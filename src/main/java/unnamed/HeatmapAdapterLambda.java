/*
 * Producer tied to a heatmap fragment: selector 0 builds a new ContextFactory from the fragment's
 * 鸕 result on every call, and any other selector returns the fragment's 躘 result.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;

public final class HeatmapAdapterLambda implements Producer {
    public final int selector;
    public final DailyUsageHeatmapFrg fragment;

    public HeatmapAdapterLambda(DailyUsageHeatmapFrg fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DailyUsageHeatmapFrg fragment = this.fragment;
        switch (selector) {
            case 0:
                ChartColor[] viewProperties = DailyUsageHeatmapFrg.viewProperties;
                return new ContextFactory(fragment.鸕());
            // default covers every selector except 0, not only the value 1.
            default:
                ChartColor[] viewProperties2 = DailyUsageHeatmapFrg.viewProperties;
                return fragment.躘();
        }
    }
}
