/*
 * A mini usage chart card whose ChartData observer is LoaderFactory kind 3: its options, the chart and the two
 * labels (first day's usage and count; the total) that the observer fills.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

public abstract class LoaderStateHolder extends Fragment {
    public final ChartOptions options = new ChartOptions();
    public MiniUsageBarChartView chartView;
    public TextView usageText;
    public TextView totalText;
}
