/*
 * Draws a stroked icon that morphs, as progress goes from 0 to 1, from three horizontal bars into
 * an arrow, optionally spinning half a turn on the way. The constructor reads color, stroke width,
 * spin, gap and sizes from theme attributes once. progress, spin, gap and mirrored stay writable,
 * and draw rebuilds the whole path from the current fields on every call. Each changing quantity
 * passes through interpolate with progress as the fraction, the first argument giving the bar
 * shape and the second the arrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    public static final float ARROW_ANGLE = (float) Math.toRadians(45);

    public final float arrowHeadLength;
    public final float arrowShaftLength;

    public float gap;
    public final int size;

    public float progress;

    public boolean spin;

    /**
     * Half the stroke width times cos 45°, e.g. width 4 gives about 1.41; draw trims the shaft by
     * its rounded value at each end and starts the arrow head strokes this far from the center
     * line.
     */
    public float shaftOffset;

    public final float barSize;

    public final byte direction;

    public final Paint paint;

    public final Path path;

    public boolean mirrored;

    public ArrowDrawable(Context context) {
        this.mirrored = false;
        this.direction = 2;
        this.path = new Path();
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // appcompat's DrawerArrowToggle attributes, read by their indices in this build's R
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, androidx.appcompat.R.styleable.DrawerArrowToggle, 2130969088, 2131951849);
        int color = typedArray.getColor(androidx.appcompat.R.styleable.DrawerArrowToggle_color, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
        float strokeWidth = typedArray.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_thickness, 0f);
        // shaftOffset is recomputed only when the themed width differs from the paint's current
        // one; a themed width equal to it leaves shaftOffset unchanged.
        if (this.paint.getStrokeWidth() != strokeWidth) {
            this.paint.setStrokeWidth(strokeWidth);
            this.shaftOffset = (float) (strokeWidth / 2 * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
        boolean spin = typedArray.getBoolean(androidx.appcompat.R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }
        float gap = Math.round(typedArray.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0f));
        if (gap != this.gap) {
            this.gap = gap;
            invalidateSelf();
        }
        this.size = typedArray.getDimensionPixelSize(androidx.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barSize = (float) Math.round(typedArray.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_barLength, 0f));
        this.arrowHeadLength = (float) Math.round(typedArray.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0f));
        this.arrowShaftLength = typedArray.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0f);
        typedArray.recycle();
    }

    public static float interpolate(float from, float to, float fraction) {
        return MiscHelpers.scaleAndOffset(to, from, fraction, from);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        byte direction = this.direction;
        boolean flipped = false;
        // Direction 0 never flips and 1 always does; 3 flips in left-to-right layout (0), and any
        // other value, like the 2 set in the constructor, flips in right-to-left layout (1).
        if (direction != 0 && (direction == 1 || (direction != 3 ? getLayoutDirection() == 1 : getLayoutDirection() == 0))) {
            flipped = true;
        }
        float headLength = this.arrowHeadLength;
        // Diagonal of a square with side headLength, i.e. headLength·√2; e.g. 10 gives about
        // 14.14.
        float headDiagonal = (float) Math.sqrt(headLength * headLength * 2.0f);
        float headSize = interpolate(this.barSize, headDiagonal, this.progress);
        float shaftLength = interpolate(this.barSize, this.arrowShaftLength, this.progress);
        float shaftOffset = this.shaftOffset;
        float shaftInset = Math.round(interpolate(0.0f, shaftOffset, this.progress));
        float headAngle = interpolate(0.0f, ARROW_ANGLE, this.progress);
        // Unflipped the angle runs from -180° to 0°, flipped from 0° to 180°, ending on the same
        // angles the non-spinning branch uses.
        float rotation = interpolate(flipped ? 0.0f : -180.0f, flipped ? 180.0f : 0.0f, this.progress);
        double headExtent = headSize;
        double angle = headAngle;
        float headDx = Math.round(Math.cos(angle) * headExtent);
        float headDy = Math.round(headExtent * Math.sin(angle));
        this.path.rewind();
        // For bars, the outer strokes sit stroke width plus gap from the center line; for the
        // arrow they start shaftOffset from it, one above and one mirrored below.
        float headY = interpolate(this.paint.getStrokeWidth() + this.gap, -shaftOffset, this.progress);
        float shaftStart = (-shaftLength) / 2;
        // The shaft is centered on the origin and shortened by shaftInset at both ends; both head
        // strokes then start at its untrimmed left end and mirror each other across the x-axis.
        this.path.moveTo(shaftStart + shaftInset, 0.0f);
        this.path.rLineTo(shaftLength - (shaftInset * 2), 0.0f);
        this.path.moveTo(shaftStart, headY);
        this.path.rLineTo(headDx, headDy);
        this.path.moveTo(shaftStart, -headY);
        this.path.rLineTo(headDx, -headDy);
        this.path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        // Integer division of the height left after three strokes and two gaps; e.g. height 24,
        // stroke 2, gap 3 gives (24-6-6)/4 = 3, so translateY = 6 + 3 + 3 = 12, the middle of the
        // bounds.
        int barOffset = (int) (bounds.height() - 3.0f * strokeWidth - this.gap * 2.0f) / 4;
        float translateY = (barOffset * 2) + ((strokeWidth * 1.5f) + this.gap);
        canvas.translate(bounds.centerX(), translateY);
        if (this.spin) {
            // The spin direction reverses when exactly one of mirrored and flipped is set.
            canvas.rotate(rotation * ((this.mirrored ^ flipped) ? -1.0f : 1.0f));
        } else if (flipped) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
