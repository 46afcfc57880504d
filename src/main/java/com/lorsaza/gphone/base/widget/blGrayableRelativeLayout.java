/*
 * Relative layout with an optional gray look. grayPaint combines a color filter with saturation 0
 * and alpha 192. When grayed is true, dispatchDraw renders the children into a saved layer that is
 * blended back through that paint. onEnabledChanged stores its argument directly in grayed and
 * redraws only when the value changes.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.BooleanListener;

/**
 * Can be grayed or not
 */
public final class blGrayableRelativeLayout extends RelativeLayout implements BooleanListener {
    public final Paint grayPaint;
    public boolean grayed = false;

    public blGrayableRelativeLayout(Context context) {
        super(context);
        final Paint paint = new Paint();
        final ColorMatrix colorMatrix = new ColorMatrix();
        // Zero saturation leaves only gray levels, and alpha 192/255 composites the layer at about
        // 75% opacity.
        colorMatrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setAlpha(192);
        grayPaint = paint;
    }

    public blGrayableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Paint paint = new Paint();
        final ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setAlpha(192);
        grayPaint = paint;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (grayed) {
            // Drawing goes into an offscreen layer covering the view's bounds, and restore blends
            // it back using grayPaint. Exceptions from the children are caught so this restore is
            // never skipped.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), grayPaint);
            try {
                super.dispatchDraw(canvas);
            } catch (final Exception e) {
                // errors while drawing children are ignored
            }
            canvas.restore();
        } else {
            try {
                super.dispatchDraw(canvas);
            } catch (final Exception e) {
                // errors while drawing children are ignored
            }
        }
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        if (grayed != enabled) {
            grayed = enabled;
            invalidate();
        }
    }
}
