/*
 * A color swatch drawn as a square or as a circle. When the fill color is not fully opaque, a
 * checkerboard is painted first, then the fill and then the stroke. initialize sets the default
 * colors and builds the paints and the checkerboard. onSizeChanged sizes the checkerboard and
 * wraps its bitmap in a shader for the circle, while setFillColor and useCircleShape change state
 * and redraw.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import unnamed.CheckerboardDrawable;
import unnamed.DisplayUtils2;

public class blColorBtn extends FrameLayout {
    public byte shape;         // 1=square, 2=circle
    public int fillColor;
    public int strokeColor;
    /**
     * Stroke width in pixels; it also insets the fill so that the stroke surrounds it.
     */
    public float strokeWidth;

    public CheckerboardDrawable checkerDrawable;
    public Paint fillPaint, strokePaint, shaderPaint;

    public blColorBtn(final Context context) {
        super(context);
        this.initialize();
    }

    public blColorBtn(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    @Override
    public final void onSizeChanged(final int w,final int h,final int oldw,final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if ((w != 0) && (h != 0)) {
            this.checkerDrawable.setBounds(0, 0, w, h);
            // Rebuilt on each nonzero size because the circle path paints the checkerboard through
            // this shader, reading checkerDrawable.bitmap right after setBounds, with CLAMP edges.
            this.shaderPaint.setShader(new BitmapShader(this.checkerDrawable.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final int w = this.getWidth();
        final int h = this.getHeight();
        if ((w == 0) || (h == 0)) {
            return;
        }

        if (this.shape == 2) {
            final float cx = 1f*w/2.0f;
            final float cy = 1f*h/2.0f;
            final float r = 1f*Math.min(w,h)/2.0f;
            // frame is the fill radius, inset by the stroke width; the stroke is centered at r -
            // strokeWidth/2. Example: a 100x80 view with a 3-pixel stroke gives r = 40, fill
            // radius 37 and a stroke centered at 38.5.
            final float frame = r - this.strokeWidth;

            // Any fill alpha below 255 leaves the checkerboard visible beneath; a fully
            // transparent fill shows only the checkerboard.
            if (Color.alpha(this.fillColor) != 255) {
                canvas.drawCircle(cx,cy,frame,this.shaderPaint);
            }
            if (Color.alpha(this.fillColor) > 0) {
                canvas.drawCircle(cx,cy,frame,this.fillPaint);
            }

            // Strokes thinner than half a pixel, or with a transparent color, are skipped.
            if ((this.strokeWidth >= 0.5f) && (Color.alpha(this.strokeColor) > 0)) {
                canvas.drawCircle(w/2.0f,h/2.0f,r - this.strokeWidth/2.0f,this.strokePaint);
            }
        } else {
            if (Color.alpha(this.fillColor) != 255) {
                this.checkerDrawable.draw(canvas);
            }
            if (Color.alpha(this.fillColor) > 0) {
                // The rectangle fill is inset by the full stroke width on each side, while the
                // stroke itself is centered half a width from the edge.
                final float frame = this.strokeWidth;
                canvas.drawRect(frame,frame,w - frame,h - frame,this.fillPaint);
            }

            if ((this.strokeWidth >= 0.5f) && (Color.alpha(this.strokeColor) > 0)) {
                final float edge = this.strokeWidth/2.0f;
                canvas.drawRect(edge,edge,w - edge,h - edge,this.strokePaint);
            }
        }
        super.onDraw(canvas);
    }

    public final void initialize() {
        // In the layout editor the density is initialized first, so that dpToPx has one to work
        // with.
        if (this.isInEditMode()) {
            DisplayUtils2.initDensity(this.getContext());
        }
        // Required because a FrameLayout does not call onDraw by default.
        this.setWillNotDraw(false);
        this.shape = 1;
        this.fillColor = Color.WHITE;
        this.strokeColor = 0xA0808080;
        this.strokeWidth =  DisplayUtils2.dpToPx(3.0f);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.fillColor);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setColor(this.strokeColor);
        this.shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The checkerboard's size field ends at 5 dp in pixels, and its light and dark paints set
        // the two alternating colors.
        final int gridSize = DisplayUtils2.dpToPxInt(5.0f);
        final CheckerboardDrawable d = new CheckerboardDrawable();
        d.size = 10;
        final Paint lightPaint = d.lightPaint = new Paint();
        final Paint darkPaint = d.darkPaint = new Paint();
        d.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        d.size = gridSize;
        lightPaint.setColor(Color.WHITE);
        darkPaint.setColor(0xFFCBCBCB);
        this.checkerDrawable = d;
    }

    /**
     * Only switches to the circle; nothing in this class switches back to the square.
     */
    public final void useCircleShape() {
        this.shape = 2;
        this.invalidate();
    }

    public final void setFillColor(final int value) {
        this.fillColor = value;
        // Both the field and the paint are updated: onDraw takes the color from fillPaint but
        // decides about the checkerboard from fillColor.
        this.fillPaint.setColor(this.fillColor);
        this.invalidate();
    }
}
