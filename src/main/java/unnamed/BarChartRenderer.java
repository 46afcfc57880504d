/*
 * Draws integer values per timestamp from a ChartData's buckets as vertical bars on the shared chart.
 * The scale is the largest visible value rounded up to a multiple of 20, with ticks every multiple
 * of 5 chosen so labels sit at least two text heights apart. draw fills normal and highlighted
 * bars, where the highlighted one is the bar whose timestamp equals the cursor rounded to the half
 * hour, then draws a marker line at highlightIndex. drawOverlay and drawPercentLabels add the grid
 * and the labels. onAttach sets animating so that setRange and onReset leave the scale alone until
 * onDetach has moved it to the new maximum.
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

public final class BarChartRenderer extends ChartRenderer {
	public final int animDuration;
	public final ChartData source;
	public float tickSpacing, unitHeight, labelSize;
	public int tickStep, maxValue;
	public final Paint highlightPaint, normalPaint, markerPaint;
	public final Path normalPath, highlightPath;
	public boolean animating;

	public BarChartRenderer(FragmentActivity fragment, ChartData arr) {
		super(fragment, arr.buckets.size2());
		source = arr;
		// The timestamps are cached once here and are later indexed in step with store.valueAt.
		count = arr.buckets.size2();
		for (int i = 0; i < count; i++) {
			final long time = arr.buckets.keyAt(i);
			timestamps.add(time);
		}
		highlightPaint = new Paint();
		highlightPaint.setColor(ColorMath.getAccentColor(fragment));
		highlightPaint.setStyle(Paint.Style.FILL);
		normalPaint = new Paint();
		final int normalColorId = 2131099702;
		final ColorStateList normalColors = AppCompatResources.getColorStateList(fragment, normalColorId);
		// Without a colour list the normal bars are painted with colour 0.
		final int normalColor = (null != normalColors) ? normalColors.getDefaultColor() : 0;
		normalPaint.setColor(normalColor);
		normalPaint.setStyle(Paint.Style.FILL);
		markerPaint = new Paint();
		markerPaint.setColor(ColorMath.markerColor(fragment));
		markerPaint.setStrokeWidth(DisplayUtils2.dpToPx(2f));
		markerPaint.setStyle(Paint.Style.STROKE);
		normalPath = new Path();
		highlightPath = new Path();
		animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
	}

	@Override
	public void getVerticalBounds(Rect bounds) {
		bounds.set(0, textBounds.top, 0, textBounds.bottom);
	}

	@Override
	public boolean appendLabel(long timestamp, StringBuilder sb) {
		// The time is rounded to the half hour to match the stored keys, and a missing value
		// prints as 0.
		Integer value = (Integer) source.buckets.get(DateUtil.roundToHalfHour(timestamp));
		sb.append(null != value ? value : 0);
		return true;
	}

	@Override
	public void setRange(long start, long end) {
		super.setRange(start, end);
		// While animating, the scale is driven by the animator, so a change of range does not jump
		// it.
		if (!animating) {
			updateScale(computeScaleMax());
		}
	}

	public void updateScale(int max) {
		maxValue = max;
		// Pixels per unit; computeScaleMax never returns less than 20, so maxValue from there is
		// never zero.
		unitHeight = chart.getPlotHeight() / maxValue;
		// Example: a plot height of 400 and a max of 40 give a unit height of 10, and a text
		// height of 20 gives ceil(40 / 10) = 4 units.
		final int requiredHeight = (int) Math.ceil(textBounds.height() * 2 / unitHeight);
		// Rounds up to a multiple of 5, so 4 gives a step of 5 and a spacing of 50 pixels; a zero
		// text height gives 0, which every drawing method treats as nothing to draw.
		tickStep = 5 * ((requiredHeight + 4) / 5);
		tickSpacing = unitHeight * tickStep;
	}

	@Override
	public int getLabelWidth() {
		if (tickSpacing == 0) {
			return 0;
		}
		// Number of tick steps that fit in the plot height.
		return (int) (chart.getPlotHeight() / tickSpacing);
	}

	@Override
	public void onDataChanged() {
	}

	@Override
	public void onReset() {
		if (!animating) {
			updateScale(computeScaleMax());
		}
	}

	@Override
	public void measureSample() {
		labelSize = chart.scale.halfHourWidth();
		// The sample "pb" has both an ascender and a descender, so the bounds cover the full text
		// height.
		chart.labelPaint.getTextBounds("pb", 0, 2, /* out */ textBounds);
	}

	@Override
	public void drawBar(Canvas canvas, float x, float top, float width, float bottom) {
		if (tickSpacing == 0) {
			return;
		}
		final float lineHalfWidth = chart.strokeWidth / 2.0f;
		final Paint linePaint = chart.linePaint;
		final float lineWidth = chart.unit;
		// Short ticks go up the axis column every tickSpacing, starting one step above the bottom.
		float y2 = bottom - tickSpacing;
		// Draw a tick at every scale step
		while (y2 >= top) {
			canvas.drawLine(x, y2 - lineHalfWidth, x + lineWidth, y2 - lineHalfWidth, linePaint);
			y2 -= tickSpacing;
		}
		long timeBound = 0L;
		if (0L != chart.cursorTime) {
			timeBound = DateUtil.roundToHalfHour(chart.cursorTime);
		}
		if (0L != timeBound) {
				final int value = (Integer) source.buckets.getOrDefault(timeBound, 0);
				y2 = bottom - unitHeight * value;
				// A zero value at the cursor would fall on the baseline, so its mark is skipped.
				if (y2 != bottom) {
					canvas.drawLine(x, y2 - lineHalfWidth,
                            x + lineWidth * 2, y2 - lineHalfWidth, chart.axisPaint);
				}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas) {
		if (0 == tickSpacing) {
			return;
		}
		final float left = chart.leftMargin;
		final float right = chart.getInnerWidth();
		final float top = chart.topMargin;
		final float bottom = chart.getBottomY();
		final Paint linePaint = chart.gridPaint;
		// The grid starts one step above the bottom, so no line is drawn over the baseline.
		float y = bottom - tickSpacing;
		while (y >= top) {
			canvas.drawLine(left, y, right, y, linePaint);
			y -= tickSpacing;
		}
	}

	@Override
	public void drawPercentLabels(Canvas canvas) {
		if (0 == tickSpacing) {
			return;
		}
		final Paint paint = chart.labelPaint;
		final float textHalfHeight = (float) textBounds.height() / 2;
		final float xLabel = chart.leftMargin + chart.unit + chart.spacing;
		final float top = chart.topMargin;
		float yLabel = chart.getBottomY();
		final float maxDescent = paint.descent();
		final float extraOffset = DisplayUtils2.dpToPx(2f);
		// Labels are raised by the text descent plus 2dp so they sit above their grid line.
		final float hdpiOffset = -(maxDescent + extraOffset);
		int label = tickStep;
		yLabel -= tickSpacing;
		// The first label is tickStep at one step above the bottom, so 0 is never printed, and the
		// 0.1 tolerance drops a label that would land on the top edge.
		while (yLabel > top + 0.1f) {
			final String labelStr = Integer.toString(label);

			canvas.drawText(labelStr, xLabel, yLabel + textHalfHeight + hdpiOffset, paint);
			label += tickStep;
			yLabel -= tickSpacing;
		}
	}

	public int computeScaleMax() {
		int max = 0;
		for (int i = startIndex; i <= endIndex; i++) {
			final int value = (Integer) source.buckets.valueAt(i);
			if (max < value) {
				max = value;
			}
		}
		final int granularity = 20;
		// Example: a max of 47 becomes 60 and a max of 0 becomes 0, which the next check lifts to
		// 20.
		max = granularity * ((max + granularity - 1) / granularity);
		if (max < granularity) {
			max = granularity;
		}
		return max;
	}

	@Override
	public void onAttach() {
		animating = true;
	}

	@Override
	public void onDetach() {
		// The animator runs from the current maximum to the newly computed one; when the two are
		// equal, animating is cleared at once.
		final int oldMax = maxValue;
		final int newMax = computeScaleMax();
		if (newMax != oldMax) {
			final ValueAnimator animator = ValueAnimator.ofInt(oldMax, newMax).setDuration(animDuration);
			animator.addUpdateListener(a -> {
				// Each frame moves the scale to the animated maximum and redraws the chart.
				updateScale((Integer) a.getAnimatedValue());
				chart.invalidate();
			});
			animator.addListener(new AnimatorDispatchListener(this, (byte) 1));
			animator.start();
		} else {
			animating = false;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// A zero tickSpacing means updateScale has not yet run with measured text.
		if ((count == 0) || (null == source) || (0 == tickSpacing)) {
			return;
		}
		final float left = chart.leftMargin;
		final float right = chart.getInnerWidth();
		final float top = chart.topMargin;
		final float baseY = chart.getBottomY();
		final int saveCount = canvas.save();
		// Clipping keeps bars and the marker inside the plot margins.
		canvas.clipRect(left, top, right, baseY);
		long curTs = chart.cursorTime;
		if (curTs != 0) {
			curTs = DateUtil.roundToHalfHour(curTs);
		}
		final float barWidth = 0.75f * labelSize;
		for (int i = startIndex; i <= endIndex; i++) {
			final int value = (Integer) source.buckets.valueAt(i);
			final float ty = baseY - unitHeight * value;
			// Zero values sit on the baseline and add no bar.
			if (ty != baseY) {
				final long ts = (Long) timestamps.get(i);
				final float tx = chart.timeToX(ts);
				if (curTs == ts) {
					BarPathUtils.appendBar(highlightPath, tx, ty, baseY, barWidth);
				} else {
					BarPathUtils.appendBar(normalPath, tx, ty, baseY, barWidth);
				}
			}
		}
		if (!normalPath.isEmpty()) {
			canvas.drawPath(normalPath, normalPaint);
			// rewind clears the paths after drawing so the same objects are reused on the next
			// frame.
			normalPath.rewind();
		}
		if (!highlightPath.isEmpty()) {
			canvas.drawPath(highlightPath, highlightPaint);
			highlightPath.rewind();
		}
		// Draw the marker line only when it lies within the scale
		if ((source.average > 0) && (source.average <= maxValue)) {
			final float ty = baseY - unitHeight * source.average;
			canvas.drawLine(left, ty, right, ty, markerPaint);
		}
		// Restores the canvas from before clipping so later drawing is not clipped.
		canvas.restoreToCount(saveCount);
	}
}
