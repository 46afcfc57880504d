/*
 * Paints a usage heat map on a ChartView: each timeline day is a column, each hour a row, and each
 * hour becomes a soft black dot whose opacity is that hour's usage divided by maxDurationMillis.
 * updateLayout sets lastBarY, the height of one hour row, and sizes the offscreen ChartBarLayer;
 * the grid and label methods do nothing while lastBarY is 0. Dots go into the layer's buffer in dp
 * units and are then composited onto the chart, while lines, ticks and labels are drawn directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;
import java.util.List;

public final class ChartTimelinePainter extends ChartLayer {
   public final AppUsageEntry timeline;
   public final DailyUsageInfo usageStats;

   /**
    * Flag 1 is anti-aliasing; the ADD transfer mode set in the constructor makes overlapping dots
    * build up darker instead of covering each other.
    */
   public final Paint dotPaint = new Paint(1);
   public float lastBarY;
   public float peakValue;
   public final ChartBarLayer layer;
   public final long maxDurationMillis;

   public ChartTimelinePainter(Context context, AppUsageEntry timeline, DailyUsageInfo usageStats, boolean extended) {
      super(context, timeline.usageMap.size());
      this.timeline = timeline;
      this.usageStats = usageStats;
      long scaledDuration;
      long minDuration;
      if (extended) {
         scaledDuration = usageStats.durationMillis * 3L / 2L;
         minDuration = 1200000L;
      } else {
         scaledDuration = usageStats.durationMillis * 3L / 2L;
         minDuration = 600000L;
      }

      // The dot scale is 1.5 times the daily duration, clamped between the floor and 3,000,000 ms.
      // For example, 1,000,000 ms gives 1,500,000; 200,000 ms gives 300,000, which is raised to
      // 600,000, or to 1,200,000 when extended.
      this.maxDurationMillis = Math.min(Math.max(scaledDuration, minDuration), 3000000L);
      int size = this.timeline.usageMap.size();
      this.dayCount = size;

      // Each entry is a day's start in millis, kept in usageMap key order, so startIndex and
      // endIndex in drawUsageDots index into this list.
      for (int index = 0; index < this.dayCount; index++) {
         List dates = this.dates;
         long dayKey = this.timeline.usageMap.keyAt(index);
         Long dayStart = DateSizeUtils.dayKeyToMillis(dayKey);
         dates.add(dayStart);
      }

      this.dotPaint.setStyle(Paint.Style.FILL);
      this.dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
      this.dotPaint.setColor(-16777216);
      this.layer = new ChartBarLayer();
   }

   @Override
   public final boolean appendLabel(long dayStartMillis, StringBuilder buffer) {
      long dayStart = DateSizeUtils.getDayKeyStart(dayStartMillis);
      // A day missing from the map is labelled as zero; spaces become line breaks so each part of
      // the duration text sits on its own line.
      Long usageDuration = (Long) this.timeline.usageMap.get(dayStart);
      long durationMs = (usageDuration != null) ? usageDuration : 0L;
      String label = DateSizeUtils.formatDurationText(this.context, durationMs, 1, 2);
      buffer.append(label.replace(' ', '\n'));
      return true;
   }

   @Override
   public final void drawDateLabels(Canvas canvas) {
      if (this.lastBarY != 0.0F) {
         Paint textPaint = this.chart.axisTextPaint;
         float halfTextHeight = this.padding.height() / 2.0F;
         ChartView chart = this.chart;
         float x = chart.plotLeft + chart.labelSpacing + chart.labelGap;
         // Hour 24 sits one row above the chart bottom and hour 0 twenty-four rows higher; offset
         // lifts each label by 2 dp plus the text descent.
         float baseY = chart.getChartHeight() - this.lastBarY;
         float descent = textPaint.descent();
         float offset = -(DeviceUtils2.dpToPx(2.0F) + descent);
         long todayStart = DateSizeUtils.startOfDay(System.currentTimeMillis());
         Calendar calendar = DateSizeUtils.getCalendar();
         calendar.setTimeInMillis(todayStart);

         for (int hour = 0; hour <= 24; hour += 4) {
            float y = baseY + offset - this.lastBarY * (float)(24 - hour);
            // Field 11 is HOUR_OF_DAY; seven labels are drawn, at hours 0, 4, 8 and so on up to
            // 24, and the lenient calendar rolls hour 24 over to the next midnight.
            calendar.set(11, hour);
            long time = calendar.getTimeInMillis();
            // FORMAT_SHOW_TIME | FORMAT_ABBREV_ALL
            String text = DateUtils.formatDateTime(this.context, time, 524289);
            canvas.drawText(text, x, y + halfTextHeight, textPaint);
         }
      }
   }

   @Override
   public final void drawGridLines(Canvas canvas, float left, float top, float right, float bottom) {
      if (this.lastBarY != 0.0F) {
         float y = bottom - this.lastBarY;
         ChartView chart = this.chart;
         float halfStroke = chart.axisStroke / 2.0F;
         Paint axisPaint = chart.axisPaint;
         float tickLength = chart.labelSpacing;

         // Draws 25 short ticks at the left edge, one per hour boundary, starting at hour 24 and
         // stepping up one row each time.
         for (int hour = 24; hour >= 0; hour--) {
            float lineY = y - halfStroke;
            canvas.drawLine(left, lineY, left + tickLength, lineY, axisPaint);
            y -= this.lastBarY;
         }
      }
   }

   @Override
   public final void drawHourLines(Canvas canvas) {
      if (this.lastBarY != 0.0F) {
         ChartView chart = this.chart;
         float left = chart.plotLeft;
         float right = chart.getChartWidth();
         float baseY = this.chart.getChartHeight() - this.lastBarY;
         Paint gridPaint = this.chart.gridPaint;

         int hour;
         for (hour = 0; hour <= 24; hour += 2) {
            float y = baseY - this.lastBarY * (float)(24 - hour);
            // The first pass draws thin lines only at hours 2, 6, 10, 14, 18 and 22; the second
            // draws the multiples of four at double width, and the width is restored afterwards
            // because gridPaint belongs to the chart.
            if (hour % 4 != 0) {
               canvas.drawLine(left, y, right, y, gridPaint);
            }
         }

         float strokeWidth = gridPaint.getStrokeWidth();
         gridPaint.setStrokeWidth(strokeWidth * 2.0F);

         for (hour = 0; hour <= 24; hour += 4) {
            float y = baseY - this.lastBarY * (float)(24 - hour);
            canvas.drawLine(left, y, right, y, gridPaint);
         }

         gridPaint.setStrokeWidth(strokeWidth);
      }
   }

   @Override
   public final void drawUsageDots(Canvas canvas) {
      if (this.dayCount != 0) {
         DailyUsageInfo usageStats = this.usageStats;
         // With no days or no hourly usage there is nothing to draw; minuteUsage is looked up by
         // the start time of each hour.
         if (usageStats.minuteUsage.size() == 0) {
            return;
         }

         ChartBarLayer layer = this.layer;
         if (layer.buffer != null) {
            ChartView chart = this.chart;
            float left = chart.plotLeft;
            float right = chart.getChartWidth();
            float bottom = this.chart.getChartHeight();
            float top = bottom - DeviceUtils2.dpToPx(layer.bounds.height());
            float baseY = bottom - this.lastBarY;
            float dragDelta = this.chart.dragDelta;
            // beginDraw may return null; then no dots are painted, and the branch below draws the
            // layer's existing content clipped to the plot area.
            Canvas bufferCanvas = this.layer.beginDraw(left, top, right, bottom, dragDelta);
            if (bufferCanvas != null) {
               // The radius is 1.5 rows, capped at peakValue but never below 8, and converted to
               // dp like every coordinate here, because the layer was sized in dp.
               float radius = DeviceUtils2.pxToDp(Math.max(8.0F, Math.min(this.lastBarY * 1.5F, this.peakValue)));
               Calendar calendar = DateSizeUtils.getCalendar();

               for (int index = this.startIndex; index <= this.endIndex; index++) {
                  long dayStart = (Long)this.dates.get(index);
                  float x = DeviceUtils2.pxToDp(this.chart.timeToX(dayStart));
                  calendar.setTimeInMillis(dayStart);

                  for (int hour = 0; hour < 24; hour++) {
                     calendar.set(11, hour);
                     long time = calendar.getTimeInMillis();
                     Long usage = (Long)usageStats.minuteUsage.get(time);
                     // Usage above maxDurationMillis saturates at 1. For example, 750,000 ms
                     // against a 1,500,000 ms scale gives a ratio of 0.5 and a centre alpha of
                     // 127, fading to transparent at the radius.
                     float ratio = (float)(usage == null ? 0L : usage.longValue()) / this.maxDurationMillis;
                     if (ratio > 1.0F) {
                        ratio = 1.0F;
                     }

                     // Skip hours whose dot would be almost invisible (alpha below 5/255).
                     if (ratio >= 0.019607844F) {
                        float y = DeviceUtils2.pxToDp(baseY - this.lastBarY * (float)(24 - hour));
                        RadialGradient gradient = new RadialGradient(x, y, radius, Color.argb((int)(ratio * 255.0F), 0, 0, 0), Color.argb(0, 0, 0, 0), Shader.TileMode.CLAMP);
                        Paint paint = this.dotPaint;
                        paint.setShader(gradient);
                        bufferCanvas.drawCircle(x, y, radius, paint);
                     }
                  }
               }

               layer.drawBars(canvas);
               return;
            }

            int saveCount = canvas.save();
            canvas.clipRect(left, top, right, bottom);
            layer.drawBars(canvas);
            canvas.restoreToCount(saveCount);
         }
      }
   }

   @Override
   public final int getSlotCount() {
      return 24;
   }

   @Override
   public final void getPadding(Rect outRect) {
      Rect padding = this.padding;
      outRect.set(0, padding.top, 0, padding.bottom);
   }

   @Override
   public final void measureLabels() {
      ChartView chart = this.chart;
      this.peakValue = chart.scale.maxValue;
      // Measuring "pb" covers both an ascender and a descender, so padding holds the full text
      // height used to place labels.
      chart.axisTextPaint.getTextBounds("pb", 0, 2, this.padding);
   }

   @Override
   public final void onHide() {
      this.layer.visible = false;
   }

   @Override
   public final void onShow() {
      this.layer.visible = true;
   }

   @Override
   public final void refreshLayer() {
      this.layer.update();
   }

   @Override
   public final void updateLayout() {
      // The chart is divided into 26 rows: hours 24 down to 0 span rows 1 to 25, leaving one row
      // of margin at each end.
      this.lastBarY = this.chart.getContentHeight() / 26.0F;
      float dp = DeviceUtils2.getSmallestWidthDp(this.context);
      int maxBarDp;
      // Row height is capped at 24, 16 or 12 dp for smallest widths of at least 720 dp, at least
      // 600 dp, or less, and is kept at 1 px or more so the drawing methods, which skip a zero row
      // height, still run.
      if (dp >= 720.0F) {
         maxBarDp = 24;
      } else if (dp >= 600.0F) {
         maxBarDp = 16;
      } else {
         maxBarDp = 12;
      }

      float maxBarHeight = DeviceUtils2.dpToPxInt(maxBarDp);
      if (this.lastBarY >= maxBarHeight) {
         this.lastBarY = maxBarHeight;
      }

      if (this.lastBarY <= 0.0F) {
         this.lastBarY = 1.0F;
      }

      // Example: 520 px of content gives 20 px rows; if that is under the cap, the layer is
      // round(20 × 26) = 520 px tall, passed to setSize in dp.
      int height = (int)(this.lastBarY * 26.0F + 0.5F);
      int layerWidth = DeviceUtils2.pxToDpInt(this.chart.getContentWidth());
      int layerHeight = DeviceUtils2.pxToDpInt(height);
      this.layer.setSize(layerWidth, layerHeight);
   }
}
