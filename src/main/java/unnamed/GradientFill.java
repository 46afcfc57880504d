/*
 * Fills the merged paths of the shape contents that follow it with a linear or radial gradient,
 * driven by keyframe animations. The constructor builds an animation for colors, opacity, start
 * point and end point, plus blur and drop shadow when the layer has them. It registers itself as
 * update listener on each animation and attaches each one to the layer. setContents collects the
 * path sources. draw merges those paths, reuses or builds a shader cached by quantized animation
 * progress, then applies color filter, blur, shadow and opacity. addValueCallback swaps in dynamic
 * overrides for these properties.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public final class GradientFill implements DrawableContent, Drawable2, KeyPathElement {
    /**
     * Shaders for gradientType 1, keyed by computeCacheKey; cleared together with radialCache when
     * a colors callback is set.
     */
    public final LongSparseArray<Shader> linearCache = new LongSparseArray<>();
    /**
     * Shaders for every other gradientType, built as radial gradients.
     */
    public final LongSparseArray<Shader> radialCache = new LongSparseArray<>();
    public final Path path = new Path();
    /**
     * Reused on every draw: shader and alpha are replaced each time, while color filter and mask
     * filter keep their last value until changed.
     */
    public final LocaleAwarePaint paint = new LocaleAwarePaint(1, 0);
    public final RectF bounds = new RectF();
    /**
     * Path sources found in contentsAfter by setContents; draw and getBounds merge them into path.
     */
    public final ArrayList<PathSource> pathContents = new ArrayList<>();

    public final BaseLayer layer;
    public final int gradientType;
    public final FloatProperty colors;
    public final AnimatableColor opacity;
    public final FloatProperty endPoint;
    public final FloatProperty startPoint;
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final int cacheSteps;

    public ValueCallbackAnimation colorFilterAnimation;
    public BaseKeyframeAnimation blur;
    /**
     * Radius used the last time the blur mask filter was set, so a new BlurMaskFilter is built
     * only when the radius changes.
     */
    public float lastBlurRadius = 0f;
    public ShadowEffect dropShadow;
    public ValueCallbackAnimation colorsAnimation;
    public GradientFill(LottieDrawable lottieDrawable, BaseLayer layer, GradientFillData fill) {
        this.layer = layer;
        name = fill.name;
        hidden = fill.hidden;
        this.drawable = lottieDrawable;
        gradientType = fill.gradientType;
        path.setFillType(fill.fillType);
        // The number of progress buckets used for cache keys. A width of 512 gives 16. A width
        // below 32 gives 0, which makes every key 17, so one shader per gradient type is reused.
        cacheSteps = (int) (lottieDrawable.composition.getWidth() / 32f);
        // Each animation gets this as update listener and is attached to the layer. The local
        // variable is then reused as scratch for the next property, while the fields keep typed
        // references.
        BaseKeyframeAnimation colors = fill.colors.createAnimation();
        this.colors = (FloatProperty)colors;
        colors.addUpdateListener(this);
        layer.addAnimation(colors);

        colors = fill.opacity.createAnimation();
        opacity = (AnimatableColor)colors;
        colors.addUpdateListener(this);
        layer.addAnimation(colors);

        colors = fill.startPoint.createAnimation();
        startPoint = (FloatProperty)colors;
        colors.addUpdateListener(this);
        layer.addAnimation(colors);

        colors = fill.endPoint.createAnimation();
        endPoint = (FloatProperty)colors;
        colors.addUpdateListener(this);
        layer.addAnimation(colors);

        // Blur and drop shadow are created only when the layer defines them. Blur can still be
        // added later by a BLUR_RADIUS callback.
        if (layer.getBlurProperty() != null) {
            colors = ((AnimatableTransform)layer.getBlurProperty().value).createAnimation();
            blur = colors;
            colors.addUpdateListener(this);
            layer.addAnimation(blur);
        }


        if (layer.getDropShadowProperty() != null) {
            dropShadow = new ShadowEffect(this, layer, layer.getDropShadowProperty());
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * When a colors callback is set, its value replaces the stop colors. If the lengths match, the
     * passed array is overwritten in place. Otherwise a new array of the callback's length is
     * returned: three stops and four callback colors give a fresh four-element array. Without a
     * callback the input is returned unchanged.
     */
    public int[] resolveColors(int[] colors) {
        final ValueCallbackAnimation colorsAnimation = this.colorsAnimation;
        if (colorsAnimation != null) {
            Integer[] animationValue = (Integer[]) colorsAnimation.getValue();
            if (colors.length == animationValue.length) {
                for (int i = 0; i < colors.length; ++i) {
                    colors[i] = animationValue[i];
                }
            } else {
                colors = new int[animationValue.length];
                for (int i = 0; i < animationValue.length; ++i) {
                    colors[i] = animationValue[i];
                }
            }
        }
        return colors;
    }

    /**
     * Rounds start, end and colors progress into cacheSteps buckets and multiplies each nonzero
     * bucket into a hash seeded with 17. With 16 steps and progress 0.5, 0.25 and 0, the buckets
     * are 8, 4 and 0. That gives 17*31*8 = 4216, then 4216*31*4 = 522784, and the zero bucket is
     * skipped.
     */
    public int computeCacheKey() {
        final int progress = Math.round(startPoint.progress * cacheSteps);
        final int endProgress = Math.round(endPoint.progress * cacheSteps);
        final int fillProgress = Math.round(colors.progress * cacheSteps);
        int hash = 17;
        if (progress != 0) {
            hash = hash * 31 * progress;
        }
        if (endProgress != 0) {
            hash = hash * 31 * endProgress;
        }
        if (fillProgress != 0) {
            hash = hash * 31 * fillProgress;
        }
        return hash;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // Rebuilds the merged path on every draw, transforming each source path by parentMatrix.
        path.reset();
        for (int i = 0; i < pathContents.size(); ++i) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);
        Shader shader;
        // Only gradientType 1 takes the linear branch; every other value builds a radial gradient
        // in the first branch.
        if (gradientType != 1) {
            long cacheKey = computeCacheKey();
            shader = radialCache.get(cacheKey);
            if (shader==null) {
                PointF startPoint = (PointF) this.startPoint.getValue();
                PointF endPoint = (PointF) this.endPoint.getValue();
                GradientData gradientColor = (GradientData) this.colors.getValue();
                int[] colors = resolveColors(gradientColor.ints);
                float[] positions = gradientColor.floats;
                float startX = startPoint.x;
                float startY = startPoint.y;
                float distance = (float) Math.hypot(endPoint.x - startX, endPoint.y - startY);
                // The radius is the distance from start to end, so start (0,0) and end (3,4) give
                // 5. RadialGradient rejects a radius that is not positive, so points that coincide
                // fall back to 0.001.
                if (distance <= 0.0f) {
                    distance = 0.001f;
                }
                shader = new RadialGradient(startX, startY, distance, colors, positions, Shader.TileMode.CLAMP);
                radialCache.穰(shader, cacheKey);
            }
        } else {
            long cacheKey = computeCacheKey();
            shader = linearCache.get(cacheKey);
            if (shader==null) {
                PointF startPoint = (PointF) this.startPoint.getValue();
                PointF endPoint = (PointF) this.endPoint.getValue();
                GradientData gradientColor = (GradientData) this.colors.getValue();
                int[] colors = resolveColors(gradientColor.ints);
                float[] positions = gradientColor.floats;
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
                linearCache.穰(shader, cacheKey);
            }
        }

        // The gradient points are untransformed while the path was transformed by parentMatrix, so
        // the shader gets the same matrix to line up with it.
        shader.setLocalMatrix(parentMatrix);
        final LocaleAwarePaint paint = this.paint;
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        if (blur != null) {
            final float blurRadius = (Float)blur.getValue();
            // A radius of 0 removes the mask filter. A nonzero radius equal to lastBlurRadius
            // keeps the existing filter.
            if (blurRadius == 0.0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            }
            lastBlurRadius = blurRadius;
        }
        if (dropShadow != null) {
            dropShadow.applyShadow(paint);
        }
        // Combines parentAlpha (0 to 255) with opacity (a percentage). For example, 255 and 50
        // give (int)(1.0*50/100*255) = 127. The clamp keeps any result outside 0 to 255 within
        // range.
        int alpha = (int) (parentAlpha / 255.0f * ((Integer)opacity.getValue()) / 100f * 255f);

        PointF ZERO = GeometryUtils.ZERO;
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(path, paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < pathContents.size(); ++i) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Pad the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    /**
     * Appends each PathSource from contentsAfter to pathContents and skips other contents;
     * contentsBefore is not read.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); ++i) {
            final NamedItemSource content = (NamedItemSource) contentsAfter.get(i);
            if (content instanceof PathSource) {
                pathContents.add((PathSource) content);
            }
        }
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.addMatchedNode(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Picks the target by reference comparison (==) of _property against known keys. The
     * Integer.valueOf(4) and Integer.valueOf(5) checks match a boxed 4 or 5 through the Integer
     * cache. Any key that matches no branch is ignored.
     */
    @Override
    public void addValueCallback(AdAndBillingCallbacks callback, Object _property) {
        PointF POINT = LottieProperty.POINT;
        final ColorFilter COLOR_FILTER = LottieProperty.COLOR_FILTER;
        BaseLayer layer = this.layer;
        if (_property == Integer.valueOf(4)) {
            opacity.setValueCallback(callback);
        } else if (_property == COLOR_FILTER) {
            // A previous color filter animation is detached first, so at most one stays attached
            // to the layer.
            if (colorFilterAnimation!=null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new ValueCallbackAnimation(callback, null);
            ValueCallbackAnimation colorFilterAnimation = this.colorFilterAnimation;
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        } else if (_property == LottieProperty.COLORS) {
            if (colorsAnimation!=null) {
                layer.removeAnimation(colorsAnimation);
            }
            // Both shader caches are emptied because their shaders hold the previous colors and
            // their keys do not cover the callback.
            linearCache.clear();
            radialCache.clear();
            colorsAnimation = new ValueCallbackAnimation(callback, null);
            ValueCallbackAnimation colorsAnimation = this.colorsAnimation;
            colorsAnimation.addUpdateListener(this);
            layer.addAnimation(colorsAnimation);
        } else if (_property == LottieProperty.BLUR_RADIUS) {
            // An existing blur animation just takes the callback. Otherwise a callback-driven
            // animation is created and attached, which enables blur on a layer that had none.
            if (blur != null) {
                blur.setValueCallback(callback);
            } else {
                blur = new ValueCallbackAnimation(callback, null);
                BaseKeyframeAnimation blur = this.blur;
                blur.addUpdateListener(this);
                layer.addAnimation(blur);
            }
        } else if (_property == Integer.valueOf(5) && dropShadow != null) {
            dropShadow.shadowColor.setValueCallback(callback);
        } else if (_property == LottieProperty.DROP_SHADOW && dropShadow != null) {
            dropShadow.addProperty(callback);
        } else if (_property == LottieProperty.SHADOW_ANGLE) {
            final ShadowEffect dropShadow = this.dropShadow;
            if (dropShadow != null) {
                dropShadow.shadowAngle.setValueCallback(callback);
            }
        } else if (_property == LottieProperty.SHADOW_DISTANCE) {
            final ShadowEffect dropShadow = this.dropShadow;
            if (dropShadow != null) {
                dropShadow.shadowDistance.setValueCallback(callback);
            }
        } else if (_property == LottieProperty.SHADOW_RADIUS) {
            final ShadowEffect dropShadow = this.dropShadow;
            if (dropShadow != null) {
                dropShadow.shadowRadius.setValueCallback(callback);
            }
        }
    }
}
