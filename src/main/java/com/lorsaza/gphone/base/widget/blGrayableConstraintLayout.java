/*
 * Constraint layout that can draw all its children desaturated and partly transparent. grayPaint
 * holds a zero-saturation color filter with alpha 192. onEnabledChanged stores its argument in
 * grayed and invalidates, and dispatchDraw then routes child drawing through an offscreen layer
 * painted with grayPaint.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BooleanListener;

/**
 * Can be grayed or not
 */
public final class blGrayableConstraintLayout extends ConstraintLayout implements BooleanListener {
    public final Paint grayPaint;
    public boolean grayed = false;

    public blGrayableConstraintLayout(Context context) {
        super(context);
        final Paint paint = new Paint();
        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every color to its gray level; alpha 192 of 255 leaves the composited
        // layer about 75% opaque.
        colorMatrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setAlpha(192);
        grayPaint = paint;
    }

    public blGrayableConstraintLayout(Context context, AttributeSet attrs) {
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
            // Children are drawn into a layer the size of the view, and restore composites it
            // through grayPaint's filter and alpha. Because the exception is caught, restore
            // always runs and the save stays balanced.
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
