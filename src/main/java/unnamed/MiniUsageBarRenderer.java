/*
 * Draws a compact bar chart of usage values from a MiniUsageBarChartView onto the plot area kept
 * by BaseChartDrawable. The constructor builds the paints and copies the view's keys into timeKeys
 * in reverse order. drawContent then draws one vertical line per visible key, highlights the bar
 * for the current day or hour, and adds horizontal lines for the average and target values.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

import java.util.Calendar;

public final class MiniUsageBarRenderer extends BaseChartDrawable {
    public final MiniUsageBarChartView chartView;
    public final Paint barPaint;
    public final Paint dimBarPaint;
    public final Paint targetPaint;
    public final Paint limitPaint;

    public MiniUsageBarRenderer(MiniUsageBarChartView view, Context context, int itemCount) {
        super(context, itemCount, 1);
        this.chartView = view;
        this.itemCount = itemCount;

        barPaint = new Paint();
        barPaint.setColor(AppUtils2.getBarFillColor(context));
        barPaint.setStrokeWidth(DeviceUtils2.dpToPx(8f));
        barPaint.setStyle(Paint.Style.STROKE);

        // The copy keeps the bar's stroke width and style. A missing color state list leaves the
        // color at 0.
        dimBarPaint = new Paint(barPaint);
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.bar_dim_fill_selector);
        dimBarPaint.setColor(csl == null ? 0 : csl.getDefaultColor());

        targetPaint = new Paint();
        targetPaint.setColor(AppUtils2.getErrorColor(context));
        targetPaint.setStrokeWidth(DeviceUtils2.dpToPx(1.5f));
        targetPaint.setStyle(Paint.Style.STROKE);

        // Copies the target line's width and style; drawContent uses it for the average line.
        limitPaint = new Paint(targetPaint);
        limitPaint.setColor(AppUtils2.getBarAveLineColor(context));

        // timeKeys is filled back to front, so timeKeys index i pairs with values index itemCount
        // - i - 1 in drawContent. view.keys must hold at least itemCount entries.
        if (view.keys != null) {
            for (int i = 0; i < itemCount; i++) {
                Long key = (Long) view.keys.get(itemCount - i - 1);
                timeKeys.add(key);
            }
        }
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (itemCount == 0 || chartView.keys == null || chartView.values == null) return;

        float chartLeft = chart.plotLeft;
        float chartRight = chart.getChartWidth();
        float chartTop = chart.plotTop;
        float chartBottom = chart.getChartHeight();
        float contentHeight = chart.getContentHeight();

        int save = canvas.save();
        canvas.clipRect(chartLeft, chartTop, chartRight, chartBottom);

        int mode = chartView.mode;
        boolean isDailyMode = mode >= 1 && mode <= 9;

        // A nonzero scrollOffset replaces the current time as the reference for highlighting.
        long currentTime = (chartView.scrollOffset != 0) ? chartView.scrollOffset : System.currentTimeMillis();
        long compareTime;

        // Modes 1 to 9 compare keys with the start of the day, and other modes with the time
        // truncated to the hour. A key is highlighted only when it equals that boundary exactly.
        if (isDailyMode) {
            compareTime = DateSizeUtils.startOfDay(currentTime);
        } else {
            Calendar cal = DateSizeUtils.getCalendar();
            cal.setTimeInMillis(currentTime);
            DateSizeUtils.clearTimeBelowHour(cal);
            compareTime = cal.getTimeInMillis();
        }

        for (int i = firstIndex; i <= lastIndex; ++i) {
            long key = (Long) timeKeys.get(i);
            float x = chart.timeToX(key);

            // The bar for the current period is drawn highlighted.
            boolean accent = (key == compareTime);
            long value = (Long) chartView.values.get(itemCount - i - 1);
            // Bars scale linearly: with contentHeight 200, maxValue 50 and value 10, the line
            // rises 40 pixels above chartBottom.
            float height = (contentHeight / chartView.maxValue) * value;

            canvas.drawLine(x, chartBottom, x, chartBottom - height, accent ? barPaint : dimBarPaint);
        }

        // The average and target lines are drawn only when maxValue and the line's own value are
        // both positive.
        if (chartView.maxValue > 0 && chartView.averageValue > 0) {
            float y = chartBottom - (chartView.getContentHeight() / chartView.maxValue) * chartView.averageValue;
            canvas.drawLine(chartLeft, y, chartRight, y, limitPaint);
        }

        if (chartView.maxValue > 0 && chartView.targetValue > 0) {
            float y = chartBottom - (chartView.getContentHeight() / chartView.maxValue) * chartView.targetValue;
            canvas.drawLine(chartLeft, y, chartRight, y, targetPaint);
        }

        // Restores the state saved before clipping, so the clip does not affect later drawing.
        canvas.restoreToCount(save);
    }
}
