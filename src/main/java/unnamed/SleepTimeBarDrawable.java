/*
 * Draws a mini sleep bar chart. It draws one vertical bar per entry, with height proportional to
 * that range's sleep duration over spanMillis. It also draws a horizontal guide line at the
 * trailingMillis height. The constructor copies the view's entry values into barValues and builds
 * three stroke paints. onDraw covers only the firstIndex to lastIndex range and highlights the bar
 * for the start of today.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;

import java.util.Iterator;

public final class SleepTimeBarDrawable extends BaseChartDrawable {
    public final MiniSleepTimeBarChartView chartView;
    public final Paint barPaint;
    public final Paint dimPaint;
    public final Paint guidePaint;

    public SleepTimeBarDrawable(MiniSleepTimeBarChartView chartView, Context context) {
        super(context, 8, 0);
        this.chartView = chartView;
        // barCount and barValues reflect the entries at construction time only.
        this.barCount = chartView.entries.size();
        Iterator it = chartView.entries.iterator();
        while (it.hasNext()) {
            this.barValues.add(Long.valueOf(((Number) it.next()).longValue()));
        }
        Paint paint = new Paint();
        int barFillColor = AppUtils2.getBarFillColor(context);
        paint.setColor(barFillColor);
        paint.setStrokeWidth(DeviceUtils2.dpToPx(8.0f));
        Paint.Style s = Paint.Style.STROKE;
        paint.setStyle(s);
        this.barPaint = paint;
        // The dim paint copies the bar paint's width and style and changes only the color. A
        // missing selector falls back to transparent.
        Paint paint2 = new Paint(this.barPaint);
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.bar_dim_fill_selector);
        paint2.setColor(colorStateList != null ? colorStateList.getDefaultColor() : Color.TRANSPARENT);
        this.dimPaint = paint2;
        Paint paint3 = new Paint();
        int barAveLineColor = AppUtils2.getBarAveLineColor(context);
        paint3.setColor(barAveLineColor);
        paint3.setStrokeWidth(DeviceUtils2.dpToPx(1.5f));
        paint3.setStyle(s);
        this.guidePaint = paint3;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn without bars or without sleep ranges.
        if (this.barCount == 0 || this.chartView.scale2.rangeCount == 0) {
            return;
        }
        ChartView timeChart = this.chart;
        float f = timeChart.plotLeft;
        float f3 = timeChart.getPlotRight();
        float f4 = this.chart.getPlotBottom();
        int mode = MiniSleepTimeBarChartView.DEFAULT_MODE;
        // Only the bar whose value equals the start of today uses barPaint; every other bar uses
        // dimPaint.
        long dow = DateSizeUtils.startOfDay(System.currentTimeMillis());
        float availableHeight = this.chartView.getAvailableHeight();
        int i = this.firstIndex;
        int lastIndex = this.lastIndex;
        // Indexes firstIndex through lastIndex inclusive into both the ranges and barValues, so
        // both must cover that span.
        if (i <= lastIndex) {
            while (true) {
                long durationMillis = ((SleepRecord) this.chartView.scale2.ranges.get(i)).durationMillis;
                // A duration of -1 counts as 0. Like any non-positive duration, it draws no bar.
                if (durationMillis == -1) {
                    durationMillis = 0;
                }
                if (durationMillis > 0) {
                    Long valueOf = (Long) this.barValues.get(i);
                    float timeToX = this.chart.timeToX(valueOf);
                    // Height scales linearly. With 200 px available and a 12 h spanMillis, a 6 h
                    // record gives a 100 px bar drawn up from the plot bottom.
                    float heightRatio = (availableHeight / this.chartView.spanMillis) * durationMillis;
                    canvas.drawLine(timeToX, f4, timeToX, f4 - heightRatio, valueOf.longValue() == dow ? barPaint : dimPaint);
                }
                if (i == lastIndex) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // The guide spans the full plot width at the trailingMillis height, on the same scale as
        // the bars.
        if (this.chartView.scale2.trailingMillis > 0) {
            float heightRatio2 = (this.chartView.getAvailableHeight() / this.chartView.spanMillis) * this.chartView.scale2.trailingMillis;
            float y = f4 - heightRatio2;
            canvas.drawLine(f, y, f3, y, this.guidePaint);
        }
    }
}
