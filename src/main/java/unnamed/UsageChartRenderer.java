/*
 * Draws a bottom-to-top bar chart of LongCache values in half-hour buckets, with horizontal step
 * gridlines, elapsed-time labels, a highlighted bar and marker for the cursor bucket, and a goal
 * line. updateScale sets scale, step and stepPx so that the largest visible value, rounded up by
 * ceilToInterval, fills the plot height, and every draw method returns early while stepPx is 0.
 * setRange and onReset recompute the scale unless animating is set. onAttach sets that flag, and
 * onDetach animates from the old interval to the new one or clears the flag when nothing changed.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

/**
 * Usage bar chart (bottom-to-top) rendering (timestamps, bars, time labels).
 */
public final class UsageChartRenderer extends ChartRenderer {
	public final LongCache data;
	public final Paint highlightPaint;
	public final Paint normalPaint;
	public final Paint goalPaint;
	/** y px per millisecond of usage */
	public float scale;
	/** y px represents one step */
	public float stepPx;
	public long step;
	public long interval;
	public float labelSize;
	public boolean animating;
	public final int animDuration;
	public final android.graphics.Path normalPath;
	public final android.graphics.Path highlightPath;

	public UsageChartRenderer(FragmentActivity context, LongCache store) {
		super(context, store.store.size());
		this.data = store;
		count = store.store.size();
		int n;
		long t;
		// Timestamps are added in store key order, so timestamps.get(n) belongs to
		// store.valueAt(n).
		for (n = 0; n < count; n++) {
			t = store.store.keyAt(n);
			timestamps.add(t);
		}

		highlightPaint = new Paint();
		highlightPaint.setColor(ColorMath.getAccentColor(context));
		highlightPaint.setStyle(Paint.Style.FILL);

		normalPaint = new Paint();
		ColorStateList colorStateList = AppCompatResources.getColorStateList(context, 2131099702);
		// Without a colour state list the colour is 0, which is fully transparent.
		final int colorStateListDefaultColor = colorStateList != null
				? colorStateList.getDefaultColor()
				: 0;
		normalPaint.setColor(colorStateListDefaultColor);
		normalPaint.setStyle(Paint.Style.FILL);

		goalPaint = new Paint();
		goalPaint.setColor(ColorMath.getGoalColor(context));
		goalPaint.setStrokeWidth(DisplayUtils2.dpToPx(2.0f));
		goalPaint.setStyle(Paint.Style.STROKE);

		normalPath = new Path();
		highlightPath = new Path();

		animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
	}

	public static long ceilToInterval(long px) {
		final long interval = intervalFor(px);
		// Rounds up to a multiple of intervalFor(px), never below one hour: 100 minutes uses a
		// 15-minute interval, (6,000,000 + 899,999) / 900,000 = 7, and 7 × 900,000 = 105 minutes,
		// while 0 gives 0 and so one hour.
		return Math.max(60 * 60 * 1000, (px + interval - 1) / interval * interval);
	}

	public static long intervalFor(long px) {
		// At 6 hours or more, the step is one hour for each whole 6 hours, so 14 hours gives 2
		// hours.
		if (px >= 6 * 60 * 60 * 1000) {
			return px / (6 * 60 * 60 * 1000) * (60 * 60 * 1000);
		} else if (px >= 3 * 60 * 60 * 1000) {
			return 30 * 60 * 1000;
		} else if (px >= 90 * 60 * 1000) {
			return 15 * 60 * 1000;
		} else if (px >= 60 * 60 * 1000) {
			return 10 * 60 * 1000;
		} else {
			return 5 * 60 * 1000;
		}
	}

	public void updateScale(long newInterval) {
		// With a 600 px plot and 100 minutes, interval is 105 minutes and step is 15 minutes,
		// which gives stepPx ≈ 85.7 and seven gridline steps; the step is based on the unrounded
		// value.
		interval = ceilToInterval(newInterval);
		scale = (chart.getPlotHeight() - 0) / (float)interval;
		step = intervalFor(newInterval);
		stepPx = scale * (float)step;
	}

	@Override
	public void getVerticalBounds(android.graphics.Rect outBounds) {
		outBounds.set(0, textBounds.top, 0, textBounds.bottom);
	}

	@Override
	public boolean appendLabel(long timestamp, StringBuilder out) {
		final long half = DateUtil.roundToHalfHour(timestamp);
		// The label reads the half-hour bucket that holds the timestamp and uses 0 for an empty
		// bucket, and spaces become line breaks so span parts stack.
		final Long value = data.store.get(half);
		final long seconds = value == null ? 0 : value;
		out.append(DateUtil.formatElapsedSpan(context, seconds,
				1, 2).replace(' ', '\n'));
		return true;
	}

	@Override
	public void onDataChanged() {
	}

	@Override
	public void setRange(long startTime, long endTime) {
		super.setRange(startTime, endTime);
		// While animating, the running animation owns the scale, so range changes leave it alone.
		if (!animating) {
			updateScale(computeMaxInterval());
		}
	}

	@Override
	public int getLabelWidth() {
		// Gives how many steps fit in the plot height, for example 600 / 85.7 ≈ 7, and 0 before
		// any scale is set.
		return stepPx == 0 ? 0 : (int)(chart.getPlotHeight() / stepPx);
	}

	@Override
	public void onReset() {
		if (!animating) {
			updateScale(computeMaxInterval());
		}
	}

	@Override
	public void measureSample() {
		final ChartView view = chart;
		labelSize = view.scale.halfHourWidth();
		// Measuring "pb" captures both ascender and descender height for later label centring.
		view.labelPaint.getTextBounds("pb", 0, 2, textBounds);
	}

	@Override
	public void drawBar(android.graphics.Canvas canvas, float x, float top, float right, float bottom) {
		// usage chart
		if (stepPx == 0) {
			return;
		}

		// horizontal lines
		final float base = bottom - (0);
		float y;
		// Gridlines run upward from one step above the base and stop at top.
		for (y = base - stepPx; y >= top; y -= stepPx) {
			final float bot = y - (chart.strokeWidth / 2);
			canvas.drawLine(x, bot, x +
					chart.unit, bot, chart.linePaint);
		}

		// connnect line
		long cursor = chart.cursorTime;
		if (cursor != 0) {
			cursor = DateUtil.roundToHalfHour(cursor);
		}
		// The marker line is drawn two units wide at the cursor bucket's value and is skipped when
		// that value is 0, since it would sit on the base.
		if (cursor != 0) {
			final long seconds = data.store.getOrDefault(cursor, 0L);
			final float valueY = base - (scale * seconds);
			if (valueY != base) {
				final float valueBottom = valueY - (chart.strokeWidth / 2);
				canvas.drawLine(x, valueBottom, x + (chart.unit * 2), valueBottom, chart.axisPaint);
			}
		}
	}

	@Override
	public void drawOverlay(android.graphics.Canvas canvas) {
		if (stepPx == 0) {
			return;
		}

		final float startX = chart.leftMargin;
		final float endX = chart.getInnerWidth();
		final float startY = chart.topMargin;
		for (float y = chart.getBottomY() - (0) - stepPx; y >= startY; y -= stepPx) {
			canvas.drawLine(startX, y, endX, y, chart.gridPaint);
		}
	}

	@Override
	public void drawPercentLabels(android.graphics.Canvas canvas) {
		if (stepPx == 0) {
			return;
		}

		final android.graphics.Paint paint = chart.labelPaint;
		final float offsetY = textBounds.height() / 2.0f;
		final float startX = chart.leftMargin + chart.unit + chart.spacing;
		final float startY = chart.topMargin;
		float y;
		long label = step;
		// Labels read step, 2 × step and so on upward, and the 0.1 margin keeps a label off the
		// top edge; each baseline is lifted by 2 dp plus the descent so it sits just above its
		// line.
		for (y = chart.getBottomY() - (0) - stepPx; y > startY + 0.1f; y -= stepPx) {
			canvas.drawText(DateUtil.formatElapsedSpan(context, label,
				1, 2), startX,
				y + offsetY + (-(DisplayUtils2.dpToPx(2.0f) + paint.descent())), paint);
			label += step;
		}
	}

	public long computeMaxInterval() {
		long max = 0;
		// With no data the scale falls back to one hour.
		if (this.data == null) {
			// data not ready
			return ceilToInterval(0);
		}
		// Only the visible index range counts, so scrolling can change the scale.
		for (int n = startIndex; n <= endIndex; n++) {
			long time = this.data.store.valueAt(n);
			if (max < time) {
				max = time;
			}
		}
		
		return ceilToInterval(max);
	}

	@Override
	public void onAttach() {
		animating = true;
	}

	@Override
	public void onDetach() {
		final long curInterval = interval;
		final long newInterval = computeMaxInterval();
		if (newInterval != curInterval) {
			ValueAnimator anim = ValueAnimator.ofInt(
					(int)(curInterval / 1000), (int)(newInterval / 1000));
			anim.setDuration(animDuration);
			anim.addUpdateListener(a -> {
				// The animated value is in seconds; each frame moves the scale and redraws.
				updateScale(((Integer) a.getAnimatedValue()) * 1000L);
				chart.invalidate();
			});
			anim.addListener(new AnimatorDispatchListener(this, (byte) 2));
			anim.start();
		} else {
			animating = false;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (count == 0) {
			return;
		}
		if (data == null) {
			return;
		}
		if (stepPx == 0) {
			return;
		}

		final float startX = chart.leftMargin;
		final float endX = chart.getInnerWidth();
		final float startY = chart.topMargin;
		final float bottomY = chart.getBottomY() - (0);

		final int saved = canvas.save();
		// The clip keeps bars, gridlines and the goal line inside the plot area.
		canvas.clipRect(startX, startY, endX, bottomY);
		
		long selTime = chart.cursorTime;
		if (selTime != 0) {
			selTime = DateUtil.roundToHalfHour(selTime);
		}
		final float barWidth = labelSize * 0.75f;
		float x;
		long time;
		float y;
		long usageSec;
		final android.graphics.Path normalPath = this.normalPath;
		final android.graphics.Path highlightPath = this.highlightPath;
		for (int n = startIndex; n <= endIndex; n++) {
			usageSec = this.data.store.valueAt(n);
			y = bottomY - (scale * usageSec);
			// Zero values are skipped, so they add no empty shapes to the paths.
			if (y == bottomY) {
				continue;
			}

			time = (Long) timestamps.get(n);
			x = chart.timeToX(time);
			if (selTime == time) {
				// highlight.
				BarPathUtils.appendBar(highlightPath, x, y, bottomY, barWidth);
			} else {
				BarPathUtils.appendBar(normalPath, x, y, bottomY, barWidth);
			}
		}

		// All bars of one kind share a path, giving one fill call per paint, and rewind empties
		// the path for the next frame while keeping its storage.
		if (!normalPath.isEmpty()) {
			canvas.drawPath(normalPath, normalPaint);
			normalPath.rewind();
		}
		if (!highlightPath.isEmpty()) {
			canvas.drawPath(highlightPath, highlightPaint);
			highlightPath.rewind();
		}

		// The goal line is drawn only when 0 < goal ≤ interval, so it always falls within the plot
		// height.
		if (this.data.averageDuration > 0 && this.data.averageDuration <= interval) {
			y = bottomY - (scale * this.data.averageDuration);
			canvas.drawLine(startX, y, endX, y, goalPaint);
		}

		canvas.restoreToCount(saved);
	}
}
