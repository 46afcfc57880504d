/*
 * Stroke content that paints its path with a linear or radial gradient. The constructor maps the
 * stroke spec's cap and join indices to Paint values and creates three animations, for color
 * stops, end point and start point, each registered with the base layer with this object as
 * listener. draw turns their current values into a shader, caches it by a key built from the
 * animations' progress, sets it on the paint with the draw matrix, then lets the superclass
 * stroke. A value callback for GRADIENT_COLOR adds an animation whose colors replace the color
 * stops' colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

public final class GradientStrokeContent
        extends fbk {

    /**
     * Separate caches, so a linear and a radial shader with the same key never collide.
     */
    public final LongSparseArray linearShaderCache = new LongSparseArray<>(null);
    public final LongSparseArray radialShaderCache = new LongSparseArray<>(null);
    public final RectF bounds = new RectF();
    public final String name;
    public final int gradientType;
    public final boolean hidden;
    /**
     * Density divided by 32 and truncated, e.g. 320 gives 10; it sets how finely progress is
     * quantized in the cache key.
     */
    public final int scaleFactor;
    public final xj colorStops;
    public final xj endPoint;
    public final xj startPoint;
    public ValueCallbackAnimation shaderFactory;

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Without a color override the given colors are used as is. With one, the override's boxed
     * values are copied into the given array when lengths match, overwriting the color-stop data
     * in place, or into a new array when they differ, e.g. a three-color stop with a two-color
     * override yields a new two-element array.
     */
    public final int[] copyColors(int[] nArray) {
        ValueCallbackAnimation vca = this.shaderFactory;
        if (vca == null) {
            return nArray;
        }
        Integer[] integerArray = (Integer[]) vca.getValue();
        if (nArray.length != integerArray.length) {
            nArray = new int[integerArray.length];
            for (int i = 0; i < integerArray.length; ++i) {
                nArray[i] = integerArray[i];
            }
        } else {
            for (int i = 0; i < nArray.length; ++i) {
                nArray[i] = integerArray[i];
            }
        }
        return nArray;
    }

    /**
     * Each progress is scaled by scaleFactor and rounded; each non-zero part multiplies the key by
     * 31 and by the part, and zero parts are skipped. With scaleFactor 10: end 0.5 gives 5, start
     * 0 is skipped, stops 1.0 gives 10, so 17*31*5 = 2635, then 2635*31*10 = 816850.
     */
    public final int computeCacheKey() {
        xj fKeyframeAnimation = this.endPoint;
        int n = Math.round(fKeyframeAnimation.progress * (float) this.scaleFactor);
        xj fKeyframeAnimation2 = this.startPoint;
        int n2 = Math.round(fKeyframeAnimation2.progress * (float) this.scaleFactor);
        xj fKeyframeAnimation3 = this.colorStops;
        int n3 = Math.round(fKeyframeAnimation3.progress * (float) this.scaleFactor);
        int n4 = 17;
        if (n != 0) {
            n4 *= 31;
            n4 *= n;
        }
        if (n2 != 0) {
            n4 *= 31;
            n4 *= n2;
        }
        if (n3 != 0) {
            n4 *= 31;
            n4 *= n3;
        }
        return n4;
    }

    @Override
    public final void addValueCallback(AdAndBillingCallbacks callback, Object object) {
        super.addValueCallback(callback, object);
        // Compared by reference, so only that exact key object triggers the color override.
        if (object == gpc.GRADIENT_COLOR) {
            ValueCallbackAnimation previous = this.shaderFactory;
            ete baseLayer = this.baseLayer;
            // The previous override is removed from the base layer first so only one color
            // override animation stays registered.
            if (previous != null) {
                baseLayer.removeAnimation(previous);
            }
            this.shaderFactory = new ValueCallbackAnimation(callback, null);
            this.shaderFactory.addUpdateListener(this);
            baseLayer.addAnimation(this.shaderFactory);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int n) {
        if (this.hidden) {
            return;
        }
        this.getBounds(this.bounds, matrix, false);
        Shader shader;
        // Type 1 draws a linear gradient from the end point to the start point; any other value
        // draws a radial one centred on the end point.
        if (this.gradientType == 1) {
            long l = this.computeCacheKey();
            LongSparseArray lSA = this.linearShaderCache;
            shader = (LinearGradient) lSA.驤(l);
            if (shader == null) {
                PointF pointF = (PointF) this.endPoint.getValue();
                PointF pointF2 = (PointF) this.startPoint.getValue();
                GradientData gradientData = (GradientData) this.colorStops.getValue();
                int[] colors = this.copyColors(gradientData.ints);
                float[] positions = gradientData.floats;
                float f = pointF.x;
                float f2 = pointF.y;
                float f3 = pointF2.x;
                float f4 = pointF2.y;
                shader = new LinearGradient(f, f2, f3, f4, colors, positions, Shader.TileMode.CLAMP);
                lSA.穰(shader, l);
            }
        } else {
            long l = this.computeCacheKey();
            LongSparseArray lSA = this.radialShaderCache;
            shader = (RadialGradient) lSA.驤(l);
            if (shader == null) {
                PointF center = (PointF) this.endPoint.getValue();
                PointF pointF = (PointF) this.startPoint.getValue();
                GradientData gradientData = (GradientData) this.colorStops.getValue();
                int[] nArray = this.copyColors(gradientData.ints);
                float[] fArray = gradientData.floats;
                float f = center.x;
                float f2 = center.y;
                // Radius is the distance between the two gradient points
                float radius = (float) Math.hypot(pointF.x - f, pointF.y - f2);
                shader = new RadialGradient(f, f2, radius, nArray, fArray, Shader.TileMode.CLAMP);
                lSA.穰(shader, l);
            }
        }
        // The shader is built in untransformed gradient coordinates and the matrix is applied per
        // draw, which is why the cache key can ignore the matrix.
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        super.draw(canvas, matrix, n);
    }

    public GradientStrokeContent(agr lottieDrawable, ete baseLayer, StrokeSpec strokeSpec) {
        int capIndex = EnumMapper.mapValue(strokeSpec.capType);
        // Index 0 maps to BUTT, 1 to ROUND and anything else to SQUARE.
        Paint.Cap cap = capIndex != 0 ? (capIndex != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT;
        int joinIndex = EnumMapper.mapValue(strokeSpec.joinType);
        // Join indices 0, 1 and 2 map to MITER, ROUND and BEVEL; any other index passes a null
        // join.
        super(lottieDrawable, baseLayer, cap,
                joinIndex != 0 ? (joinIndex != 1 ? (joinIndex != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER,
                strokeSpec.miterLimit, strokeSpec.opacity, strokeSpec.width, strokeSpec.lineDashPattern, strokeSpec.dashOffset);
        this.name = strokeSpec.name;
        this.gradientType = strokeSpec.gradientType;
        this.hidden = strokeSpec.hidden;
        this.scaleFactor = (int) (lottieDrawable.composition.getDensity() / 32.0f);
        adg colorStopsAnimation = strokeSpec.colorStops.createAnimation();
        this.colorStops = (xj) colorStopsAnimation;
        colorStopsAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorStopsAnimation);
        adg endPointAnimation = strokeSpec.endPoint.createAnimation();
        this.endPoint = (xj) endPointAnimation;
        endPointAnimation.addUpdateListener(this);
        baseLayer.addAnimation(endPointAnimation);
        adg startPointAnimation = strokeSpec.startPoint.createAnimation();
        this.startPoint = (xj) startPointAnimation;
        startPointAnimation.addUpdateListener(this);
        baseLayer.addAnimation(startPointAnimation);
    }
}
