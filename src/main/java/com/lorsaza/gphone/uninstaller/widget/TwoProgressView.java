/*
 * Draws a horizontal bar with rounded ends as up to three stacked lines: a full-width track, a
 * primary segment up to the smaller of the two progress fractions, and a secondary segment from
 * there to secondProgress. Stroke width equals the view's height, so each line fills the bar
 * vertically, and the widths are reset only when that height changes. animateProgress sets
 * firstProgress at once and runs a ValueAnimator from the current secondProgress to the new one.
 * The animator is cancelled on detach or when a new animation starts.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;
import unnamed.ThemeAttrs;

public final class TwoProgressView extends View {
    public static final int INITIAL_STATE = 0;

    public final int animDuration;
    public final Paint primaryPaint;
    public final Paint secondaryPaint;
    public final Paint trackPaint;
    public ValueAnimator animator;
    public float firstProgress;
    public float secondProgress;
    /**
     * Starts at 0 so the first draw with a nonzero height always sets the stroke widths.
     */
    public float lastHeight = INITIAL_STATE;

    public TwoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, INITIAL_STATE);

        if (isInEditMode()) {
            // Preview values for the layout editor so both segments are visible.
            firstProgress = 0.25f;
            secondProgress = 0.50f;
        }

        final var lightTheme = MaterialAttributes.resolveBoolean(context, 2130969380, true);
        // Primary progress paint
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        primaryPaint.setColor(context.getColor(lightTheme ? 2131100081 : 2131100080));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeCap(Paint.Cap.ROUND);
        // Secondary progress paint
        secondaryPaint = new Paint(primaryPaint);
        secondaryPaint.setColor(context.getColor(lightTheme ? 2131100077 : 2131100076));
        // Track paint
        trackPaint = new Paint(primaryPaint);
        trackPaint.setColor(context.getColor(lightTheme ? 2131100079 : 2131100078));

        // 2 x duration
        animDuration = getResources().getInteger(android.R.integer.config_longAnimTime) * 2;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Measure not yet called
            return;
        }

        final var thick = (float) getHeight();
        if (lastHeight != thick) {
            lastHeight = thick;

            primaryPaint.setStrokeWidth(thick);
            secondaryPaint.setStrokeWidth(thick);
            trackPaint.setStrokeWidth(thick);
        }

        // Holds the full width, which is the right end of the track.
        final var centerX = getWidth();
        final var centerY = getHeight() / 2f;

        // Only the smaller fraction gets the primary color. With width 200, first 0.25 and second
        // 0.5, primary covers 0–50 and secondary covers 50–100. With first 0.6 and second 0.3,
        // primary covers 0–60 and no secondary is drawn.
        final var slightly = Math.min(firstProgress, secondProgress);
        // Track
        if (trackPaint.getAlpha() > 0) {
            canvas.drawLine(0, centerY, centerX, centerY, trackPaint);
        }

        var totalProgressOffset = 0f;
        // Part up to the smaller progress
        if (slightly > 0) {
            totalProgressOffset = centerX * slightly;
            if (primaryPaint.getAlpha() > 0) {
                canvas.drawLine(0, centerY, totalProgressOffset, centerY, primaryPaint);
            }
        }
        // Rest of the second progress
        if (secondProgress > slightly && secondaryPaint.getAlpha() > 0) {
            canvas.drawLine(totalProgressOffset, centerY, centerX * secondProgress,
                    centerY, secondaryPaint);
        }
    }

    /**
     * Animate progress change.
     *
     * @param firstProgress  New value for first progress
     * @param secondProgress New value for second progress
     */
    public final void animateProgress(final float firstProgress, final float secondProgress) {
        this.firstProgress = firstProgress;
        // Drops any running animation so two animators never drive the view at once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofFloat(this.secondProgress, secondProgress);
        animator.setDuration(animDuration);
        animator.addUpdateListener(a -> {
            this.secondProgress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (animator == a) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    /** Shows the two progress values (the second one animated): animateProgress. */
    public final void setProgress(float firstProgress, float secondProgress) {
        animateProgress(firstProgress, secondProgress);
    }
}
