/*
 * Wraps a ChartView by handing it to the ChartRenderer2 constructor.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class ChartViewHolder extends ChartRenderer2 {
    public ChartViewHolder(ChartView chartView) {
        super(chartView);
    }
}
