/*
 * Inflates the usage-time bar chart layout and, when binding, asks a UsageTimeBarChartFrg to
 * refresh its chart.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;

public final class UsageTimeBarChartFactory extends ChartViewModel {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller must
        // add the returned view itself.
        return inflater.inflate(R.layout.category_usage_log_usage_time_bar_chart_view_frg, container, false);
    }

    @Override
    public final void bindFragment(Fragment fragment) {
        // Other fragment types are ignored.
        if (fragment instanceof UsageTimeBarChartFrg) {
            ((UsageTimeBarChartFrg) fragment).updateChart();
        }
    }
}
