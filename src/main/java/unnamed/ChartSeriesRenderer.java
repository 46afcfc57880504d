/*
 * Draws a series as two horizontal line strips along the bottom of the plot and builds a text
 * label for the sample nearest a given time. Each entry in flags packs a type in the low byte and
 * two status fields in bits 8-9 and bits 14-15. draw uses these bits to decide which intervals to
 * connect, and appendLabel turns the same bits into text. getVerticalBounds reports an empty
 * rectangle, so this series adds no vertical extent. lowerPaint, upperPaint, linePath and flags
 * must be set before draw runs; linePath is shared by both strips and rewound after each.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.SparseArray;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

public final class ChartSeriesRenderer extends ChartRenderer {
    public Paint lowerPaint;
    public Paint upperPaint;
    public Path linePath;
    public ArrayList flags;

    public ChartSeriesRenderer(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void measureSample() {
    }

    @Override
    public final void getVerticalBounds(Rect rect) {
        rect.set(0, 0, 0, 0);
    }

    @Override
    public final void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.lowerPaint;
        Paint paint2 = this.upperPaint;
        ArrayList arrayList = this.flags;
        Path path = this.linePath;
        // Nothing is drawn without samples or when the visible index range is empty.
        if (this.count != 0 && this.endIndex >= this.startIndex) {
            ChartView chartView = this.chart;
            float left = chartView.leftMargin;
            float right = chartView.getInnerWidth();
            ChartView chartView2 = this.chart;
            float top = chartView2.topMargin;
            float bottom = chartView2.getBottomY();
            int save = canvas.save();
            // Clipping to the inner plot area keeps the strips inside the margins; the saved count
            // lets restoreToCount undo the clip.
            canvas.clipRect(left, top, right, bottom);
            // The x position of each visible index is computed once here and reused by both
            // strips.
            SparseArray sparseArray = new SparseArray((this.endIndex - this.startIndex) + 1);
            for (int index = this.startIndex; index <= this.endIndex; index++) {
                sparseArray.put(index, Float.valueOf(this.chart.timeToX(((Long) this.timestamps.get(index)).longValue())));
            }
            // The first strip sits half its stroke width above the bottom edge, so the lower half
            // of the stroke stays inside the clip.
            float firstLineY = bottom - (paint2.getStrokeWidth() / 2.0f + 0.0f);
            path.moveTo(left, firstLineY);
            boolean connect = false;
            // A segment is drawn into a sample only when the previous sample had bits 8-9 equal to
            // 256 and this sample's type is not 1; otherwise the pen just moves. Example: flags
            // 256, 0, 1 give one segment from the first x to the second and none into the third.
            for (int index = this.startIndex; index <= this.endIndex; index++) {
                float x = (Float) sparseArray.get(index);
                int type = ((Integer) arrayList.get(index)).intValue() & 255;
                boolean marked = (((Integer) arrayList.get(index)).intValue() & 768) == 256;
                if (type != 1 && connect) {
                    path.lineTo(x, firstLineY);
                } else {
                    path.moveTo(x, firstLineY);
                }
                connect = marked;
            }
            canvas.drawPath(path, paint2);
            path.rewind();
            // The second strip is stacked directly on the first, one half-stroke of each paint
            // apart, so the strokes touch without overlapping. Example: widths 4 and 6 put it 5
            // pixels above firstLineY.
            float secondLineY = firstLineY - paint2.getStrokeWidth() / 2.0f - (paint.getStrokeWidth() / 2.0f + 0.0f);
            path.moveTo(left, secondLineY);
            boolean connect2 = false;
            // Same connection rule as the first strip, but driven by bits 14-15 equal to 16384.
            for (int index = this.startIndex; index <= this.endIndex; index++) {
                float x = (Float) sparseArray.get(index);
                int type = ((Integer) arrayList.get(index)).intValue() & 255;
                boolean marked = (((Integer) arrayList.get(index)).intValue() & 49152) == 16384;
                if (type != 1 && connect2) {
                    path.lineTo(x, secondLineY);
                } else {
                    path.moveTo(x, secondLineY);
                }
                connect2 = marked;
            }
            canvas.drawPath(path, paint);
            path.rewind();
            paint.getStrokeWidth();
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
    }

    @Override
    public final void drawPercentLabels(Canvas canvas) {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    /**
     * Appends a newline and one description for the sample nearest the given time, returning false
     * when there are no samples or findNearestIndex returns a negative index. Types 1 and 2 map to
     * fixed strings. Other types choose between two strings based on bits 14-15 and add an error
     * string when bits 8-9 equal 256. The local i is reused to hold the chosen resource id.
     */
    @Override
    public final boolean appendLabel(long time, StringBuilder sb) {
        int i = this.count;
        if (i > 0) {
            int index = findNearestIndex(time);
            if (index >= 0) {
                sb.append('\n');
                int intValue = ((Integer) this.flags.get(index)).intValue();
                Resources resources = this.resources;
                switch (intValue & 255) {
                    case 1:
                        sb.append(resources.getString(R.string.item_backup_set));
                        break;
                    case 2:
                        sb.append(resources.getString(R.string.item_restore_set));
                        break;
                    default:
                        if ((49152 & intValue) == 16384) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i != 0) {
                            i = R.string.item_remain_in_backup;
                        } else {
                            i = R.string.item_remain_in_restore;
                        }
                        sb.append(resources.getString(i));
                        if ((intValue & 768) == 256) {
                            sb.append(", ");
                            sb.append(resources.getString(R.string.err));
                        }
                        break;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int getLabelWidth() {
        return 1;
    }
}
