/*
 * Linear layout that can render its children grayed out. While grayed is true, dispatchDraw draws
 * them into an offscreen layer that is composited with grayPaint, a zero-saturation color filter
 * at alpha 192. onEnabledChanged copies its argument into grayed and invalidates only when the
 * value changes.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.BooleanListener;

/**
 * Can be grayed or not
 */
public final class blGrayableLinearLayout extends LinearLayout implements BooleanListener {
    public final Paint grayPaint;
    public boolean grayed = false;

    public blGrayableLinearLayout(Context context) {
        super(context);
        final Paint paint = new Paint();
        final ColorMatrix colorMatrix = new ColorMatrix();
        // A zero saturation turns each color into its gray value, and alpha 192 out of 255 makes
        // the layer roughly 75% opaque.
        colorMatrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setAlpha(192);
        grayPaint = paint;
    }

    public blGrayableLinearLayout(Context context, AttributeSet attrs) {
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
            // saveLayer sends child drawing to an offscreen buffer bounded by the view's size, and
            // the later restore blends it back with grayPaint. Swallowing drawing exceptions keeps
            // that restore reachable.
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
