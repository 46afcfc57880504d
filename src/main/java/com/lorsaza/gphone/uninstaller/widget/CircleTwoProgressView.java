/*
 * Draws a circular progress ring for two overlapping values: a full track circle, then an arc for
 * the smaller of progress and secondaryProgress, then an arc for only the part where
 * secondaryProgress goes past progress. onMeasure keeps the view square, sizes the stroke from
 * that side and rebuilds arcBounds, which onDraw reads. Until a measure pass sets measuredWidth,
 * onDraw draws nothing. The paints are made once in the constructor and copied from progressPaint,
 * so each one's stroke width has to be set separately in onMeasure.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.animation.ValueAnimator;
import com.google.android.material.resources.MaterialAttributes;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.DisplayUtils2;
import unnamed.ThemeAttrs;

public final class CircleTwoProgressView extends View {
	public static final int MODE_NONE = 0;
	public final RectF arcBounds = new RectF();

	/**
	 * Fractions of a full turn that onDraw multiplies by 360, so 0.25 gives a 90 degree sweep;
	 * edit mode presets 0.25 and 0.5 so the layout preview shows both arcs.
	 */
	public float progress;
	public float secondaryProgress;

	public int measuredWidth, measuredHeight;
	public int centerX, centerY;

	public final Paint progressPaint;
	public final Paint secondaryPaint;
	public final Paint trackPaint;
	public final Paint fillPaint;

	public ValueAnimator animator;
	public final int animDuration;

	public CircleTwoProgressView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		if (isInEditMode()) {
			progress = 0.25f;
			secondaryProgress = 0.5f;
		}

		// The resolved flag picks the L or D colour resource for every paint below.
		final boolean darkTheme = MaterialAttributes.resolveBoolean(context, 2130969380, true);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		progressPaint.setColor(context.getColor(darkTheme ? R.color.App_AccentL : R.color.App_AccentD));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

		// Copying progressPaint carries over anti-alias, dither, stroke style and round caps, so
		// only the colour differs.
		secondaryPaint = new Paint(progressPaint);
		secondaryPaint.setColor(context.getColor(darkTheme ? R.color.backsup_primary_d2d2d2 : R.color.backsup_primary_333436));

		trackPaint = new Paint(progressPaint);
		trackPaint.setColor(context.getColor(darkTheme ? R.color.backsup_secondary_bbbbbb : R.color.backsup_secondary_686868));

		fillPaint = new Paint(progressPaint);
		// putih transparan (alpha 0)
		fillPaint.setColor(0x00FFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);

		final Resources res = getResources();
		animDuration = res.getInteger(android.R.integer.config_longAnimTime) * 2;
	}

	@Override
	public final void onDetachedFromWindow() {
		// Cancelling here stops a running animation from updating a view that is no longer
		// attached.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		if (measuredWidth == 0) {
			return;
		}

		final float finalProgress = progress;
		final float finalSecondaryProgress = secondaryProgress;
		// The primary arc shows only the overlap of the two values: progress 0.5 with secondary
		// 0.3 draws 108 degrees of primary and no secondary arc, while progress 0.25 with
		// secondary 0.5 draws 90 degrees of primary followed by 90 degrees of secondary.
		final float primaryProgress = Math.min(finalProgress, finalSecondaryProgress);

		final Paint fill = this.fillPaint;
		if (fill.getAlpha() > 0) {
			canvas.drawCircle(centerX, centerY, arcBounds.width() / 2f, fill);
		}
		final RectF bounds = this.arcBounds;

		final Paint track = this.trackPaint;
		if (track.getAlpha() > 0) {
			canvas.drawArc(bounds, 0f, 360f, false, track);
		}

		// On Android's clockwise canvas, 270 degrees is twelve o'clock.
		float startAngle = 270f; // Mulai dari atas

		// Gambar progress primer
		if (primaryProgress > 0) {
			// The secondary arc starts where this sweep ends, taken modulo 360, so a start of 270
			// plus a 180 degree sweep moves the start to 90.
			final float intersectionSweep = 360f * primaryProgress;
			final Paint primary = progressPaint;
			if (primary.getAlpha() > 0) {
				canvas.drawArc(bounds, startAngle, intersectionSweep, false, primary);
			}

			// Update sudut mulai untuk bagian tambahan terlihat
			startAngle = (startAngle + intersectionSweep) % 360f;
		}

		// Gambar progress tambahan
		// Kita hitung perbedaan progress total (SecondaryProgress) dengan progress intersection (PrimaryProgress)
		final float additionalProgress = finalSecondaryProgress - primaryProgress;

		// This is positive only when secondaryProgress is larger than progress, so the secondary
		// arc continues from the primary arc's end instead of overlapping it.
		if (additionalProgress > 0) {
			// Hitung sudut untuk bagian yang ditambahkan
			final float additionalSweep = 360f * additionalProgress;
			final Paint secondary = secondaryPaint;
			if (secondary.getAlpha() > 0) {
				// Menggambar dari sudut sebelumnya (yang sudah di-update)
				canvas.drawArc(bounds, startAngle, additionalSweep, false, secondary);
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST sizes are negated here and turned back with Math.abs below, so both modes end up
		// using the full given size.
		if (heightMode == MeasureSpec.AT_MOST)
			heightSize = -heightSize;
		if (mode == MeasureSpec.AT_MOST)
			size = -size;
		final int prevWidth = measuredWidth;
		final int prevHeight = measuredHeight;
		final int prevCenterX = centerX;
		final int prevCenterY = centerY;
		// The view is square, with its side set to the smaller available dimension, so 300 by 200
		// gives 200.
		measuredWidth = measuredHeight = Math.min(Math.abs(size), Math.abs(heightSize));

		// The stroke is 5% of the side, kept between 1dp and 24dp; a 200 px side gives 10 px
		// unless 1dp is larger than that.
		final float strokeWidth = Math.min(DisplayUtils2.dpToPx(24f), Math.max(DisplayUtils2.dpToPx(1f), measuredWidth * .05f));
		progressPaint.setStrokeWidth(strokeWidth);
		secondaryPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStrokeWidth(strokeWidth);

		final int halfSize = measuredWidth / 2;
		// The inset keeps the outer half of the stroke, plus 1dp, inside the square.
		final int offset = (int) ((strokeWidth / 2f) + DisplayUtils2.dpToPxInt(1f));
		// The view reports only the square side, so the centre is the middle of that square; with
		// side 200, centerX = 100.
		centerX = halfSize;
		centerY = halfSize;
		// arcBounds is rebuilt only when the size or centre has changed since the last measure.
		if ((prevWidth != measuredWidth || prevHeight != measuredHeight
				|| prevCenterX != centerX || prevCenterY != centerY)) {
			// The distance from the centre to the stroke's centre line.
			final int end = halfSize - offset;
			arcBounds.set(centerX - end, centerY - end, centerX + end, centerY + end);
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
