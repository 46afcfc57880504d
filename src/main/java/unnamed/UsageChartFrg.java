/*
 * The time-range chart page (UsageTimeChartFragment: general_chart_frg with a TimeRangeViewModel)
 * under the names its observer (MultiCaseLambda2 kind 7) reads: the empty text, progress bar, chart
 * panel and average text lookups, the view property array they are read with, the chart and the
 * view model.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

public abstract class UsageChartFrg extends MenuFragmentBase {
    /** The page's view properties (index 0 chart panel, 5 average, 6 chart, 7 empty text, 8 progress). */
    public static ChartColor[] VIEW_PROPERTIES;

    public ViewFinder emptyTextFinder;
    public ViewFinder progressFinder;
    public ViewFinder chartPanelFinder;
    public ViewFinder averageTextFinder;
    public ViewModelLazy viewModelLazy;

    /** The page's chart view. */
    public abstract ChartView getChartView();
}
