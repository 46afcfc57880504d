/*
 * Off-screen layer of a chart renderer, kept between draws. It is sized in dp (one bitmap pixel per
 * dp, so the soft heatmap dots are drawn at low resolution) and drawn scaled into the chart's pixel
 * rectangle. beginLayer hands out the layer's canvas only when its content must be redrawn (after
 * allocate or clear); endLayer then draws the cached layer onto the chart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class LayerCache {
    public Bitmap layer;
    /** The layer's size in dp (bitmap pixels). */
    public final Rect bounds = new Rect();
    public final RectF target = new RectF();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Canvas canvas;
    public boolean dirty = true;

    /** (Re)creates the layer for this size in dp; the content is redrawn at the next beginLayer. */
    public final void allocate(int widthDp, int heightDp) {
        int w = Math.max(1, widthDp);
        int h = Math.max(1, heightDp);
        if (layer == null || layer.getWidth() != w || layer.getHeight() != h) {
            if (layer != null) {
                layer.recycle();
            }
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(layer);
        }
        bounds.set(0, 0, w, h);
        dirty = true;
    }

    /** The data changed: the layer is redrawn at the next beginLayer. */
    public final void clear() {
        dirty = true;
    }

    /**
     * Remembers where the layer goes (pixels) and returns the layer's canvas, cleared, when its
     * content must be redrawn; null when the cached content is still valid or there is no layer.
     */
    public final Canvas beginLayer(float left, float top, float right, float bottom, float unused) {
        target.set(left, top, right, bottom);
        if (layer == null || !dirty) {
            return null;
        }
        layer.eraseColor(Color.TRANSPARENT);
        return canvas;
    }

    /** Draws the layer, scaled from dp to the remembered pixel rectangle, onto the chart's canvas. */
    public final void endLayer(Canvas c) {
        if (layer == null) {
            return;
        }
        dirty = false;
        c.drawBitmap(layer, null, target, paint);
    }
}
