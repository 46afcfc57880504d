/*
 * Shows a relative layout's children in gray at reduced opacity while the grayed flag is on.
 * setGrayed changes the flag and invalidates the view. dispatchDraw wraps child drawing in a layer
 * painted with the gray paint, and it pops that layer even if drawing throws.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ink;

public class MyGrayableRelativeLayout extends RelativeLayout implements ink {

    public Paint grayPaint;
    public boolean grayed = false;

    public MyGrayableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 strips color and leaves only brightness.
        colorMatrix.setSaturation(0.0f);
        grayPaint = new Paint();
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Alpha 192 of 255 draws the grayed layer at about three quarters opacity.
        grayPaint.setAlpha(192);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (grayed) {
            // Everything the children draw lands in this layer until the matching restore.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), grayPaint, Canvas.ALL_SAVE_FLAG);
            try {
                super.dispatchDraw(canvas);
            } catch (Exception e) {
                // The layer is popped before rethrowing so the canvas save stack stays balanced
                // and later drawing is not caught inside the gray layer.
                canvas.restore();
                throw e;
            }
            canvas.restore();
        } else {
            try {
                super.dispatchDraw(canvas);
            } catch (Exception e) {
                throw e;
            }
        }
    }

    @Override
    public final void setGrayed(boolean grayed) {
        // Only a real change updates the flag and schedules a redraw.
        if (this.grayed != grayed) {
            this.grayed = grayed;
            invalidate();
        }
    }

}
