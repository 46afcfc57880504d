/*
 * Second layer of the hour usage chart (ChartLoaderCallbacks, over UsageChartRenderer's bars): the
 * launch counts per hour slot of a LongCache (countsByHour) as a line in the accent colour, scaled
 * so the largest visible count (at least 5) fills the plot height. The cursor label is the count of
 * the slot under the cursor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.fragment.app.FragmentActivity;

public class UsageLineRenderer extends ChartRenderer {
    public final LongCache data;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /** Largest visible count (at least 5, so a few launches do not fill the chart). */
    public int maxCount = 5;

    public UsageLineRenderer(FragmentActivity context, LongCache data) {
        super(context, data.countsByHour.size2());
        this.data = data;
        this.count = data.countsByHour.size2();
        for (int i = 0; i < this.count; i++) {
            this.timestamps.add(data.countsByHour.keyAt(i));
        }
        this.paint.setColor(ColorMath.getAccentColor(context));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DisplayUtils2.dpToPx(1.5f));
    }

    public final int countAt(int index) {
        Object value = this.data.countsByHour.valueAt(index);
        return value == null ? 0 : ((Number) value).intValue();
    }

    @Override
    public void setRange(long start, long end) {
        super.setRange(start, end);
        int max = 5;
        for (int n = this.startIndex; n <= this.endIndex && n < this.count; n++) {
            max = Math.max(max, countAt(n));
        }
        this.maxCount = max;
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder out) {
        Object value = this.data.countsByHour.get(slotKey(timestamp));
        out.append(value == null ? 0 : ((Number) value).intValue());
        return true;
    }

    /** The countsByHour key of the slot holding timestamp: its hour (UsageTimeSeries: its day). */
    public long slotKey(long timestamp) {
        return DateUtil.roundToHalfHour(timestamp) / 3600000L * 3600000L;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.count == 0 || this.chart == null) {
            return;
        }
        float bottom = this.chart.getBottomY();
        float height = this.chart.getPlotHeight();
        this.path.rewind();
        boolean first = true;
        for (int n = this.startIndex; n <= this.endIndex && n < this.count; n++) {
            float x = this.chart.timeToX((Long) this.timestamps.get(n));
            float y = bottom - height * countAt(n) / (float) this.maxCount;
            if (first) {
                this.path.moveTo(x, y);
                first = false;
            } else {
                this.path.lineTo(x, y);
            }
        }
        if (!first) {
            canvas.drawPath(this.path, this.paint);
        }
    }
}
