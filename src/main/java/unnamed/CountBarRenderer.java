/*
 * Draws the launch counts of a MiniUsageBarChartView as thin vertical bars, one per time key,
 * clipped to the plot area; the count axis runs from 0 at the bottom to the view's maxCount. It is
 * the count counterpart of MiniBarChartDrawable (same key order: timestamps holds the view's keys
 * in reverse, and counts are read with the same reversed index).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

public final class CountBarRenderer extends ChartRenderer {
    public final MiniUsageBarChartView barChart;
    public final Paint barPaint;

    public CountBarRenderer(MiniUsageBarChartView chartView, Context context, int count) {
        super(context, count);
        this.barChart = chartView;
        this.count = count;

        barPaint = new Paint();
        barPaint.setColor(AppUtils2.getBarAveLineColor(context));
        barPaint.setStrokeWidth(DisplayUtils2.dpToPx(4.0f));
        barPaint.setStyle(Paint.Style.STROKE);

        if (chartView.timeKeys != null) {
            for (int i = 0; i < count; i++) {
                this.timestamps.add((Long) chartView.timeKeys.get(count - i - 1));
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.count == 0 || barChart.timeKeys == null || barChart.counts == null || barChart.maxCount <= 0) {
            return;
        }
        ChartView chartView = this.chart;
        float left = chartView.leftMargin;
        float right = chartView.getInnerWidth();
        float top = chartView.topMargin;
        float bottom = chartView.getBottomY();
        float height = chartView.getPlotHeight();

        int checkpoint = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = this.startIndex; i <= this.endIndex; i++) {
            long time = (Long) this.timestamps.get(i);
            float x = chartView.timeToX(time);
            Integer n = (Integer) barChart.counts.get(this.count - i - 1);
            if (n == null || n <= 0) {
                continue;
            }
            float y = bottom - ((height / barChart.maxCount) * n);
            canvas.drawLine(x, bottom, x, y, barPaint);
        }
        canvas.restoreToCount(checkpoint);
    }
}
