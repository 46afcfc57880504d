/*
 * A square view that draws circular progress: a full-circle track, plus an arc that starts at
 * twelve o'clock and sweeps clockwise by progress times 360 degrees, so a progress of 0.5 draws
 * half a ring. onMeasure sets the side, stroke width, centre and arc bounds, and onDraw only reads
 * them. progress and animator are public so outside animation code can write them directly.
 * Detaching cancels any running animator.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.ThemeUtils;
import unnamed.DisplayUtils2;

public final class CircleProgressView extends View {

    /**
     * Twice the platform's long animation duration, exposed for callers that start the animator.
     */
    public int animDuration;
    private Paint progressPaint, trackPaint, fillPaint;
    private RectF arcBounds;
    private int centerX, centerY;
    private int viewWidth, viewHeight;
    private float strokeWidth;
    public float progress;
    public ValueAnimator animator;

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further updates from invalidating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }


    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            // Math.abs below undoes this sign change, so every mode ends up using the spec's size.
            heightSize = -heightSize;
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = -widthSize;
        }

        final int oldViewWidth = viewWidth;
        final int oldViewHeight = viewHeight;
        final int oldCenterX = centerX;
        final int oldCenterY = centerY;

        // The side is the smaller spec size. An UNSPECIFIED spec with size 0 gives 0, and onDraw
        // then draws nothing.
        viewWidth = viewHeight = Math.min(Math.abs(widthSize), Math.abs(heightSize));

        float minStrokeWidth = DisplayUtils2.dpToPx(1f);
        // The stroke is 5% of the side, clamped between 1dp and 24dp.
        float strokeWidth = Math.min(DisplayUtils2.dpToPx(24), Math.max(minStrokeWidth, viewWidth * 0.05f));
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);
        this.strokeWidth = strokeWidth;

        int radius = viewWidth / 2;
        // The inset is half the stroke plus 1dp, because a stroke extends half its width outside
        // the arc path and would otherwise be clipped. If the dp helpers return pixels equal to
        // dp, a side of 120 gives a stroke of 6, an inset of 4, and bounds from 4 to 116.
        int strokeWidthInt = (int) (this.strokeWidth / 2 + DisplayUtils2.dpToPxInt(1));

        // The view reports only the square side, so the centre is the middle of that square; with
        // side 120, centerX = 60.
        centerX = radius;
        centerY = radius;

        // The bounds are rebuilt only when the size or centre changes. The stroke is derived from
        // the side, so it cannot change without the size changing too.
        if (oldViewWidth != viewWidth || oldViewHeight != viewHeight
                || oldCenterX != centerX || oldCenterY != centerY) {
            radius = radius - strokeWidthInt;
            arcBounds.set(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth == 0) {
            return;
        }

        float progress = this.progress;

        // The alpha checks skip paints that would draw nothing.
        if (fillPaint.getAlpha() > 0) {
            canvas.drawCircle(centerX, centerY, arcBounds.width() / 2f, fillPaint);
        }
        if (trackPaint.getAlpha() > 0) {
            drawArc(canvas, 360, trackPaint);
        }
        if (progressPaint.getAlpha() > 0 && progress > 0) {
            drawArc(canvas, progress * 360, progressPaint);
        }
    }

    private void drawArc(Canvas canvas, float sweepAngle, Paint paint) {
        // On a Canvas, 270 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, paint);
    }

    private void initPaints(Context ctx) {
        progress = 0f;
        if (isInEditMode()) {
            // The layout editor preview shows a half-filled ring.
            progress = .5f;
        }
        this.arcBounds = new RectF();
        final boolean darkMode = ThemeUtils.isDarkTheme(ctx);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.progressPaint.setColor(ContextCompat.getColor(ctx, darkMode ? R.color.brand_primary_dark : R.color.brand_primary));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The copy keeps anti-aliasing, stroke style and round caps; only the colour is changed.
        this.trackPaint = new Paint(progressPaint);
        this.trackPaint.setColor(ContextCompat.getColor(ctx, R.color.progress_track));

        this.fillPaint = new Paint(progressPaint);
        this.fillPaint.setColor(0x00FFFFFF);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.animDuration = 2 * getResources().getInteger(android.R.integer.config_longAnimTime);
    }
}
