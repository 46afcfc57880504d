/*
 * Draws a Lottie solid layer: a rectangle of the layer's width and height, filled with its color
 * and mapped through the parent transform. Each draw combines the color's alpha, the transform's
 * opacity and the alpha passed in, and skips drawing when the result is 0. A color-filter callback
 * registered through addValueCallback is applied to the shared paint. getBounds reports the same
 * rectangle mapped into layer bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class SolidLayer extends BaseLayer {
    public final LayerModel layer;
    public final LocaleAwarePaint paint;
    public final float[] points;
    public final Path path;
    public final RectF rect;
    public ValueCallbackAnimation colorFilter;
    {
        this.rect = new RectF();
        this.paint = new LocaleAwarePaint();
        this.points = new float[8];
        this.path = new Path();
    }

    public SolidLayer(LottieDrawable lottieDrawable, LayerModel layer2) {
        super(lottieDrawable, layer2);
        this.layer = layer2;
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        // setColor carries the color's own alpha, so the preceding setAlpha(0) does not last; draw
        // recomputes alpha every frame anyway.
        this.paint.setColor(layer2.color);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentTransform, int i) {
        LayerModel solidLayer = this.layer;
        int alpha = Color.alpha(solidLayer.color);
        // A fully transparent color draws nothing, whatever the opacity.
        if (alpha == 0) {
            return;
        }
        int i2;
        int intValue;
        BaseKeyframeAnimation opacity = (BaseKeyframeAnimation) this.transform.opacity;
        if (opacity == null) {
            // Without an opacity animation the layer counts as fully opaque, at 100.
            intValue = 100;
        } else {
            intValue = ((Integer) opacity.getValue()).intValue();
        }
        // The factors are color alpha/255, opacity/100 and parent alpha/255, scaled back to 0..255
        // and truncated; color alpha 255, opacity 50 and parent 255 give 127.5, so 127.
        i2 = (int) ((((((float) alpha) / 255.0f) * ((float) intValue)) / 100.0f) * (((float) i) / 255.0f) * 255.0f);
        Paint paint = this.paint;
        paint.setAlpha(i2);
        if (this.colorFilter != null) {
            paint.setColorFilter((ColorFilter) this.colorFilter.getValue());
        }
        if (i2 > 0) {
            float[] points = this.points;
            // Corners in order (0,0), (w,0), (w,h), (0,h) are mapped through parentTransform, so
            // rotation or skew yields a general quadrilateral.
            points[1] = 0.0f;
            points[0] = 0.0f;
            points[2] = (float) solidLayer.width;
            points[3] = 0.0f;
            points[4] = (float) solidLayer.width;
            points[5] = (float) solidLayer.height;
            points[6] = 0.0f;
            points[7] = (float) solidLayer.height;
            parentTransform.mapPoints(points);
            Path path = this.path;
            // The path is reused across frames; reset clears the previous outline.
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void addValueCallback(AdAndBillingCallbacks simpleLottieValueCallback, Object colorFilter) {
        super.addValueCallback(simpleLottieValueCallback, colorFilter);
        if (colorFilter == LottieProperty.COLOR_FILTER) {
            this.colorFilter = new ValueCallbackAnimation(simpleLottieValueCallback, null);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix boundsMatrix, boolean z) {
        super.getBounds(rectF, boundsMatrix, z);
        // Maps through the boundsMatrix field, not the boundsMatrix argument.
        this.rect.set(0.0f, 0.0f, (float) this.layer.width, (float) this.layer.height);
        this.boundsMatrix.mapRect(this.rect);
        rectF.set(this.rect);
    }
}
