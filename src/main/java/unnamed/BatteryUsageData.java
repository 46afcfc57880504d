/*
 * The battery log of a time window, read from the power-history provider (HistoryStore.HISTORY_URI:
 * columns time, flag word, level 0..100), and the chart layer that draws it: the battery level as
 * a line over time, with the percent labels on the left axis. values holds the flag words (the
 * state strips of ChartSeriesRenderer read them), flags the levels. findIndex gives the sample at
 * or before a time.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public final class BatteryUsageData extends ChartRenderer {
    public final ArrayList<Integer> values = new ArrayList<>();
    public final ArrayList<Byte> flags = new ArrayList<>();
    private final Path levelPath = new Path();
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryUsageData(Context context, long startTime, long endTime) {
        super(context, 0);
        levelPaint.setStyle(Paint.Style.STROKE);
        levelPaint.setStrokeWidth(DisplayUtils2.dpToPx(2.0F));
        // The provider builds its cursor in memory over the whole log; samples outside the window
        // are skipped here.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(HistoryStore.HISTORY_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long time = cursor.getLong(0);
                    if (time < startTime || time > endTime) {
                        continue;
                    }
                    timestamps.add(time);
                    values.add(cursor.getInt(1));
                    flags.add((byte) cursor.getShort(2));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PlaceUtils.reportError("BatteryUsageData", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        count = timestamps.size();
    }

    /** On joining the chart (ChartView.addLayer): the label bounds, and the level line takes the chart's line colour. */
    @Override
    public void measureSample() {
        super.measureSample();
        levelPaint.setColor(chart.linePaint.getColor());
    }

    public int findIndex(long time) {
        return findNearestIndex(time);
    }

    @Override
    public void draw(Canvas canvas) {
        if (count == 0 || endIndex < startIndex) {
            return;
        }
        float left = chart.leftMargin;
        float right = chart.getInnerWidth();
        float top = chart.topMargin;
        float bottom = chart.getBottomY();
        float perPercent = chart.getPlotHeight() / 100.0f;
        int save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        levelPath.rewind();
        for (int i = startIndex; i <= endIndex; i++) {
            float x = chart.timeToX((Long) timestamps.get(i));
            float y = bottom - flags.get(i) * perPercent;
            if (i == startIndex) {
                levelPath.moveTo(x, y);
            } else {
                levelPath.lineTo(x, y);
            }
        }
        canvas.drawPath(levelPath, levelPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean appendLabel(long time, StringBuilder sb) {
        int index = findNearestIndex(time);
        if (index < 0) {
            return false;
        }
        sb.append('\n').append(flags.get(index)).append('%');
        return true;
    }
}
