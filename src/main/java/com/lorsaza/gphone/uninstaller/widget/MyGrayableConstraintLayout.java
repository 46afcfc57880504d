/*
 * Draws the layout's children in grayscale and dimmed while the grayed flag is on. The constructor
 * builds one filtered paint, setGrayed stores the flag and asks for a redraw, and dispatchDraw
 * applies the paint only when the flag is set.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ink;

public class MyGrayableConstraintLayout extends ConstraintLayout implements ink {

    public Paint grayPaint;
    public boolean grayed = false;

    public MyGrayableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces every color to its gray level.
        colorMatrix.setSaturation(0.0f);
        grayPaint = new Paint();
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // An alpha of 192 out of 255 keeps about 75% opacity, so grayed content also looks faded.
        grayPaint.setAlpha(192);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (grayed) {
            // Children draw into an offscreen layer, and restore blends it back through grayPaint,
            // so the filter and alpha apply to the whole group at once.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), grayPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void setGrayed(boolean grayed) {
        // An unchanged value returns early and triggers no redraw.
        if (this.grayed != grayed) {
            this.grayed = grayed;
            invalidate();
        }
    }

}
