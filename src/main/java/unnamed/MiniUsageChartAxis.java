/*
 * Percentage axis for the mini category usage chart. The range is fixed at 0 to 100, each bar is a
 * category's ratio times 100, truncated, and labels read like "25%".
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import java.util.List;
import java.util.Locale;

public final class MiniUsageChartAxis extends UsageChartAxis {
    public final Locale locale = BarDataSource.getLocale();

    @Override
    public final String formatValue(Context context, long j) {
        return String.format(this.locale, "%d%%", Long.valueOf(j));
    }

    @Override
    public final void calculateScale() {
        // Example: a 200 px usable height gives a unitSize of 2 px per percent. If 20 px steps
        // (divisor 10) fall below DEFAULT_SIZE but 40 px steps (divisor 5) do not, stepPixels is
        // 40 and stepValue is 20. If no divisor fits, a single step spans the full height.
        float chartHeight = this.view.getChartHeight() - DeviceUtils2.dpToPx(2.0f);
        this.unitSize = chartHeight / this.maxValue;
        this.divisor = 1;
        for (int i : new int[]{10, 5, 4, 2, 1}) {
            if (chartHeight / i >= MiniCategoryUsageChartView.DEFAULT_SIZE) {
                this.divisor = i;
                int i2 = this.divisor;
                this.stepPixels = chartHeight / i2;
                this.stepValue = this.maxValue / i2;
                return;
            }
        }
        int i3 = this.divisor;
        this.stepPixels = chartHeight / i3;
        this.stepValue = this.maxValue / i3;
    }

    @Override
    public final long getBarValue(List list, int i, int i2) {
        return (long) (((CategoryStats) list.get(i2)).getRatio(i) * 100.0f);
    }

    public MiniUsageChartAxis(MiniCategoryUsageChartView miniCategoryUsageChartView, Context context) {
        super(miniCategoryUsageChartView, context);
        this.maxValue = 100L;
    }
}
