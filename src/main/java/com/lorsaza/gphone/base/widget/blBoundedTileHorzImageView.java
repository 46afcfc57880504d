/*
 * An image view that draws its drawable as a horizontal row of scaled copies rather than as a
 * single image. The copy at the centered position is fully opaque and the others are drawn at
 * alpha 160. Measuring keeps the drawable's aspect ratio and then caps the size by the maxWidth
 * and maxHeight attributes. Changes to the drawable, frame or size all go through updateScale,
 * which caches the bitmap and content sizes and the fit scale that drawTiles reads.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DisplayUtils2;
import unnamed.StyleableAttrs;

public class blBoundedTileHorzImageView extends AppCompatImageView {
    public Paint paint;
    public Matrix matrix;
    /**
     * The fit scale from updateScale: the smaller of the content-to-bitmap width and height
     * ratios, so one tile fits inside the padded content area.
     */
    public float scale;
    /**
     * Size bounds in pixels taken from attributes; 0 means that side is not bounded.
     */
    public int maxWidth;
    public int maxHeight;
    /**
     * Content and drawable sizes as of the last updateScale; equal values skip recomputing, and
     * drawTiles draws nothing while any of them is still 0.
     */
    public int contentWidth;
    public int contentHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * True only while drawTiles runs; during that window invalidateDrawable ignores calls, so
     * alpha changes made to the drawable while drawing request no further redraw.
     */
    public boolean tiling;

    public blBoundedTileHorzImageView(final Context context) {
        super(context);
        init(null);
    }

    public blBoundedTileHorzImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Shared by both constructors. Resetting the cached sizes to 0 makes the first updateScale
     * always recompute, and without attrs neither side is bounded.
     */
    public final void init(@Nullable final AttributeSet attrs) {
        contentWidth = contentHeight = 0;
        matrix = new Matrix();
        bitmapWidth = bitmapHeight = 0;
        scale = 1;
        // Dithering and bitmap filtering smooth the scaled bitmap tiles drawn with this paint.
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

        if (attrs != null) {
            // android:maxWidth and android:maxHeight bound the view, both defaulting to 0.
            final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TILE_VIEW);
            maxWidth = array.getDimensionPixelSize(0, 0);
            maxHeight = array.getDimensionPixelSize(1, 0);
            array.recycle();
        } else {
            maxHeight = maxWidth = 0;
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Scale type changes are ignored.
    }

    @Override
    public final void invalidateDrawable(final Drawable drawable) {
        if (!tiling) {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The layout editor gets the plain ImageView rendering; at runtime only tiles are drawn,
        // and any throwable raised while drawing is swallowed.
        final boolean inEditMode = isInEditMode();
        final int saveLevel = canvas.getSaveCount();
        try {
            if (inEditMode) {
                super.onDraw(canvas);
                return;
            }
            drawTiles(canvas);
        } catch (final Throwable ignored) {
            canvas.restoreToCount(saveLevel);
            tiling = false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // With no drawable, or a zero intrinsic side, measuring falls back to the standard
        // ImageView rules.
        final int imgHeight = d.getIntrinsicHeight();
        final int imgWidth = d.getIntrinsicWidth();
        if ((imgHeight == 0) || (imgWidth == 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int hMode = MeasureSpec.getMode(heightMeasureSpec);
        final int wMode = MeasureSpec.getMode(widthMeasureSpec);

        // Example: an exact width of 300 with a 200x100 image gives a height of ceil(300*100/200)
        // = 150, capped at the width, so applyMaxSize(300, 150).
        if ((wMode == MeasureSpec.EXACTLY) && (hMode != MeasureSpec.EXACTLY)) {
            // Height from width by aspect ratio.
            applyMaxSize(maxWidth,Math.min((int)Math.ceil(1f*maxWidth*imgHeight/imgWidth),maxWidth));
        } else if ((wMode != MeasureSpec.EXACTLY) && (hMode == MeasureSpec.EXACTLY)) {
            // Width from height by aspect ratio.
            applyMaxSize(Math.min(maxHeight,(int)Math.ceil(1f*maxHeight*imgWidth/imgHeight)),maxHeight);
        } else if ((wMode == MeasureSpec.UNSPECIFIED) && (hMode == MeasureSpec.UNSPECIFIED)) {
            // Square both.
            final int sq = Math.min(imgHeight,imgWidth);
            // With both modes unspecified, the smaller intrinsic side is used for both sides; a
            // 200x100 image measures 100x100.
            applyMaxSize(sq,Math.min(imgHeight,sq));
        } else {
            // Covers both-exact and at-most specs: a landscape or square image takes the full
            // width and derives its height, while a portrait image takes the full height and
            // derives its width.
            if (imgWidth >= imgHeight) {
                // Height from width by aspect ratio.
                applyMaxSize(maxWidth,Math.min((int)Math.ceil(1f*maxWidth*imgHeight/imgWidth),maxWidth));
            } else {
                // Width from height by aspect ratio.
                applyMaxSize(Math.min(maxHeight,(int)Math.ceil(1f*maxHeight*imgWidth/imgHeight)),maxHeight);
            }
        }
    }

    /**
     * Caps w and h by the attribute bounds while keeping the w/h ratio, then sets the measured
     * size. Example: maxWidth 200 and a 300x150 request give ratio 2, width 200 and height
     * (int)(200/2+0.5) = 100.
     */
    public final void applyMaxSize(final int w,final int h) {
        final double ratio = 1d*w/h;
        int w2 = -1,h2 = -1;
        boolean dirty = false;
        if ((maxWidth > 0) && (maxWidth < w)) {
            w2 = maxWidth;
            h2 = (int)(w2/ratio + 0.5);
            dirty = true;
        }
        // The height bound applies when it is below the requested h, or below the height already
        // derived from the width bound. The width is then re-derived but never shrinks below w,
        // or below maxWidth where the width bound applied: with maxHeight 80 and 300x150, w2 = 160
        // is raised back to 300, giving 300x80; with maxWidth 200 as well, it gives 200x80.
        if ((maxHeight > 0) && (dirty && (maxHeight < h2) || (maxHeight < h))) {
            h2 = maxHeight;
            w2 = (int)(maxHeight*ratio + 0.5);
            if (w2 < w) {
                w2 = dirty ? maxWidth : w;
            }
            dirty = true;
        }
        setMeasuredDimension(dirty?w2:w,dirty?h2:h);
    }

    @Override
    public final void onSizeChanged(final int w,final int h,final int oldW,final int oldH) {
        super.onSizeChanged(w,h,oldW,oldH);
        // Size, frame and image changes all go through updateScale so the cached scale matches
        // what will be drawn.
        updateScale();
    }

    @Override
    public final boolean setFrame(final int l,final int t,final int r,final int b) {
        boolean ret = super.setFrame(l,t,r,b);
        // Only a frame that actually changed triggers recomputation.
        if (ret) {
            updateScale();
        }
        return ret;
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);
        updateScale();
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        updateScale();
    }

    @Override
    public void setImageURI(@Nullable final Uri uri) {
        super.setImageURI(uri);
        updateScale();
    }

    public final void updateScale() {
        // matrix is still null if this runs before init, for example from a superclass
        // constructor; the early return covers that case.
        if (matrix == null) {
            return;
        }
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        final int initialBitmapWidth, initialBitmapHeight;
        // For a BitmapDrawable the bitmap's pixel size is used, because its intrinsic size can be
        // density-scaled; other drawables use their intrinsic size.
        if (d instanceof BitmapDrawable) {
            final Bitmap bmp = ((BitmapDrawable)d).getBitmap();
            if (bmp != null) {
                initialBitmapWidth = bmp.getWidth();
                initialBitmapHeight = bmp.getHeight();
            } else {
                initialBitmapWidth = d.getIntrinsicWidth();
                initialBitmapHeight = d.getIntrinsicHeight();
            }
        } else {
            initialBitmapWidth = d.getIntrinsicWidth();
            initialBitmapHeight = d.getIntrinsicHeight();
        }

        final int cw = getWidth() - getPaddingLeft() - getPaddingRight();
        final int ch = getHeight() - getPaddingTop() - getPaddingBottom();

        // Recomputes only when the bitmap or content size changed since the last call.
        if ((initialBitmapWidth != bitmapWidth) || (initialBitmapHeight != bitmapHeight) || (cw != contentWidth)
                || (ch != contentHeight)) {
            bitmapWidth = initialBitmapWidth;
            bitmapHeight = initialBitmapHeight;
            contentWidth = cw;
            contentHeight = ch;

            // Example: 200x100 of content and a 50x50 bitmap give min(4, 2) = 2, so each tile is
            // drawn 100x100 and fills the height.
            scale = Math.min((float)contentWidth/(float)bitmapWidth,(float)contentHeight/(float)bitmapHeight);
        }
    }

    /**
     * Path for drawables that are not bitmaps. From x up to xEnd it draws the drawable once per
     * tileSpace step, scaled and placed through matrix, at alpha 160 except at index hiddenTileX.
     * After each tile it puts the alpha it read at the start back.
     */
    public final void drawTileRow(final Canvas canvas,final Drawable drawable,final int hiddenTileX,float x,
                             final float xEnd,final float tileSpace,final float y) {
        final int alpha = drawable.getAlpha();

        int tx=0;
        while (x < xEnd) {
            matrix.reset();
            matrix.setScale(scale,scale);
            matrix.postTranslate(x,y);

            // Save and restore around concat keep each tile's transform from adding onto the
            // previous one.
            canvas.save();
            canvas.concat(matrix);

            if (tx != hiddenTileX) {
                drawable.setAlpha(160);

                drawable.draw(canvas);

                if (alpha != Integer.MAX_VALUE) {
                    drawable.setAlpha(alpha);
                } else {
                    drawable.setAlpha(255);
                }
            } else {
                drawable.draw(canvas);
            }

            canvas.restore();

            x += tileSpace;
            ++tx;
        }
    }

    /**
     * Draws the bitmap tiles clipped to the padded area. It does nothing until updateScale has
     * recorded a nonzero bitmap size and content size.
     */
    public final void drawTiles(final Canvas canvas) {
        if ((bitmapWidth == 0) || (bitmapHeight == 0)) {
            return;
        }
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        } else if ((contentWidth == 0) || (contentHeight == 0)) {
            return;
        }

        tiling = true;

        // The save count is recorded so that restoreToCount undoes both the clip and the
        // translate, despite the per-tile saves in between.
        final int level = canvas.getSaveCount();
        canvas.save();
        canvas.clipRect(getPaddingLeft(),getPaddingTop(),getWidth() - getPaddingRight(),getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(),getPaddingTop());

        // Each step is DisplayUtils2.dpToPx(0) plus one scaled bitmap width.
        final float tileSpace = DisplayUtils2.dpToPx(0) + bitmapWidth*scale;
        final float bmpHeightScaled = bitmapHeight*scale;

        // x and y start where a single tile would sit centered; 300 pixels of content and a
        // tileSpace of 100 give x = 100.
        float x = Math.round((contentWidth - tileSpace)*0.5f);
        final float y = Math.round((contentHeight - bmpHeightScaled)*0.5f);

        int hiddenTileX = 0;
        final int xStart = 0;
        final int xEnd = contentWidth;

        // Step back to the first tile left of the start; its index is drawn fully opaque.
        while (x > xStart) {
            // Continuing the example with no padding: x goes from 100 to 0 and hiddenTileX becomes
            // 1, so tiles land at 0, 100 and 200, with the tile at 100 opaque.
            x -= tileSpace;
            ++hiddenTileX;
        }

        // Bitmaps are drawn through the view's own paint, whose alpha is set per tile, so the
        // drawable's alpha is never changed on this path.
        if ((d instanceof BitmapDrawable) && (((BitmapDrawable)d).getBitmap() != null)) {
            final Bitmap bmp = ((BitmapDrawable)d).getBitmap();

            int tx=0;
            while (x < xEnd) {
                matrix.reset();
                matrix.setScale(scale,scale);
                matrix.postTranslate(x,y);

                canvas.save();
                canvas.concat(matrix);

                if (tx != hiddenTileX) {
                    paint.setAlpha(160);
                    canvas.drawBitmap(bmp,0,0,paint);
                } else {
                    paint.setAlpha(255);
                    canvas.drawBitmap(bmp,0,0,paint);
                }

                canvas.restore();

                x += tileSpace;
                ++tx;
            }
        } else {
            //noinspection UnnecessaryLocalVariable
            final float xEnd2 = xEnd;
            drawTileRow(canvas,d,hiddenTileX,x,xEnd2,tileSpace,y);
        }

        canvas.restoreToCount(level);

        // Cleared once drawing ends so later invalidations from the drawable reach the superclass
        // again.
        tiling = false;
    }
}
