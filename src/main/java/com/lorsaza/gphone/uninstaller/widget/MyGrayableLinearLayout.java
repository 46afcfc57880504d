/*
 * Renders the children of a linear layout desaturated and semi-transparent whenever the grayed
 * flag is set. setGrayed updates the flag and invalidates the view, and the next dispatchDraw
 * either draws normally or sends all child drawing through a layer that uses the prebuilt gray
 * paint.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ink;

public class MyGrayableLinearLayout extends LinearLayout implements ink {

    public Paint grayPaint;
    public boolean grayed = false;

    public MyGrayableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ColorMatrix colorMatrix = new ColorMatrix();
        // A zero saturation matrix turns colors into grays.
        colorMatrix.setSaturation(0.0f);
        grayPaint = new Paint();
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // 192/255 ≈ 0.75 opacity for the grayed layer.
        grayPaint.setAlpha(192);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (grayed) {
            // The layer covers the view's own bounds and is composited through grayPaint when
            // restore runs.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), grayPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void setGrayed(boolean grayed) {
        // Repeated calls with the same value are ignored, which avoids extra invalidations.
        if (this.grayed != grayed) {
            this.grayed = grayed;
            invalidate();
        }
    }

}
