/*
 * Fills the combined outline of its sibling path contents with an animated color inside a
 * Lottie-style layer. The constructor creates keyframe animations for color and opacity, plus blur
 * and drop shadow when the layer supplies them. It registers each one with the layer and listens
 * to it, so any change calls invalidate. setContents collects the paths to fill. draw applies the
 * current animation values to one paint and draws all paths merged into a single Path.
 * addValueCallback overrides individual properties, and getBounds measures the same merged path.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements DrawableContent, Drawable2, KeyPathElement {

    /**
     * Reused scratch path, rebuilt on every draw and getBounds call.
     */
    public final Path path;
    public final LottieDrawable drawable;

    public final String name;
    public final BaseLayer layer;
    /**
     * PathSource siblings collected by setContents, drawn in order.
     */
    public final ArrayList contents;
    public final boolean hidden;
    public final LocaleAwarePaint fillPaint;
    /**
     * Created only when a COLOR_FILTER callback is added.
     */
    public ValueCallbackAnimation colorFilterAnimation;
    public BaseKeyframeAnimation blurAnimation;
    public ShadowEffect repeaterContent;
    /**
     * Blur radius applied on the previous draw. The mask filter is swapped only when the radius
     * changes.
     */
    public float lastBlur;
    public final AnimatableColor colorAnimation;

    public final AnimatableColor opacityAnimation;

    /**
     * Opacity is read only when color is present. Without a color, both animations stay null, the
     * fill type is left unset, and draw returns at once.
     */
    public ShapeFillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeSpec shape) {
        this.path = new Path();
        this.fillPaint = new LocaleAwarePaint(1, 0);
        this.contents = new ArrayList<PathSource>();
        this.layer = layer;
        this.name = shape.name;
        AnimatableShape opacity = shape.opacity;
        AnimatableShape color = shape.color;
        this.hidden = shape.hidden;
        this.drawable = lottieDrawable;
        if (layer.getTransform() != null) {
            this.blurAnimation = ((AnimatableTransform) layer.getTransform().value).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }

        if (layer.getDropShadow() != null) {
            this.repeaterContent = new ShadowEffect(this, layer, layer.getDropShadow());
        }

        if (color != null) {
            this.path.setFillType(shape.fillType);
            BaseKeyframeAnimation colorAnim = color.createAnimation();
            this.colorAnimation = (AnimatableColor) colorAnim;
            this.colorAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnim);
            BaseKeyframeAnimation opacityAnim = opacity.createAnimation();
            this.opacityAnimation = (AnimatableColor) opacityAnim;
            this.opacityAnimation.addUpdateListener(this);
            layer.addAnimation(opacityAnim);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }

    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents after this one are kept, filtered to PathSource. Repeated calls append
        // rather than replace.
        for (int index = 0; index < contentsAfter.size(); ++index) {
            Object content = contentsAfter.get(index);
            if (content instanceof PathSource) {
                this.contents.add((PathSource) content);
            }
        }
    }

    @Override
    public void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void addValueCallback(AdAndBillingCallbacks callback, Object property) {
        PointF anchorPoint = LottieProperty.TRANSFORM_ANCHOR_POINT;
        if (property == Integer.valueOf(1) && this.colorAnimation != null) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == Integer.valueOf(4) && this.opacityAnimation != null) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed from the layer first, so only the newest
            // one is registered.
            if (this.colorFilterAnimation != null) {
                this.layer.removeAnimation(this.colorFilterAnimation);
            }

            this.colorFilterAnimation = new ValueCallbackAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // An existing blur animation is reused with the callback set on it. Otherwise a
            // callback-only animation is created and registered.
            if (this.blurAnimation != null) {
                this.blurAnimation.setValueCallback(callback);
            } else {
                this.blurAnimation = new ValueCallbackAnimation(callback, null);
                this.blurAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.blurAnimation);
            }
        } else if (property == Integer.valueOf(5) && this.repeaterContent != null) {
            this.repeaterContent.shadowColor.setValueCallback(callback);
        } else if (property == LottieProperty.SHADOW_OPACITY && this.repeaterContent != null) {
            this.repeaterContent.addProperty(callback);
        } else if (property == LottieProperty.SHADOW_ANGLE && this.repeaterContent != null) {
            this.repeaterContent.shadowAngle.setValueCallback(callback);
        } else if (property == LottieProperty.SHADOW_DISTANCE && this.repeaterContent != null) {
            this.repeaterContent.shadowDistance.setValueCallback(callback);
        } else if (property == LottieProperty.SHADOW_RADIUS && this.repeaterContent != null) {
            this.repeaterContent.shadowRadius.setValueCallback(callback);
        }

    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Without a color animation, nothing is filled.
        if (this.hidden || this.colorAnimation == null) {
            return;
        }

        int color = this.colorAnimation.interpolateColor(this.colorAnimation.getStartColor(), this.colorAnimation.getEndColor());
        fillPaint.setColor(color);

        // Alpha combines parent alpha (0–255) with opacity (0–100). Parent alpha 255 and opacity
        // 50 give 0.5 × 255 = 127.5, which truncates to 127 and is then clamped to 0–255.
        int colorAlpha = (int) ((float) parentAlpha / 255.0F * (float) ((Integer) this.opacityAnimation.getValue()) / 100.0F * 255.0F);
        PointF zero = GeometryUtils.ZERO;
        this.fillPaint.setAlpha(Math.max(0, Math.min(255, colorAlpha)));
        if (this.colorFilterAnimation != null) {
            this.fillPaint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }

        // A zero radius removes the mask. A new radius reuses the layer's cached BlurMaskFilter if
        // the layer last built one for that radius; otherwise a filter of half the radius is built
        // and cached on the layer. An unchanged radius leaves the current mask in place.
        if (this.blurAnimation != null) {
            float radius = ((Float) this.blurAnimation.getValue()).floatValue();
            if (radius == 0.0F) {
                this.fillPaint.setMaskFilter(null);
            } else if (radius != this.lastBlur) {
                BlurMaskFilter blurFilter;
                if (this.layer.cachedBlurRadius == radius) {
                    blurFilter = this.layer.cachedBlurMask;
                } else {
                    this.layer.cachedBlurRadius = radius;
                    blurFilter = new BlurMaskFilter(radius / 2.0F, BlurMaskFilter.Blur.NORMAL);
                    this.layer.cachedBlurMask = blurFilter;
                }

                this.fillPaint.setMaskFilter(blurFilter);
            }

            this.lastBlur = radius;
        }

        if (this.repeaterContent != null) {
            this.repeaterContent.applyShadow(this.fillPaint);
        }

        // Paths are re-added on every draw, transformed by parentMatrix, so the fill follows their
        // current shape.
        this.path.reset();

        for (int index = 0; index < this.contents.size(); ++index) {
            this.path.addPath(((PathSource) this.contents.get(index)).getPath(), parentMatrix);
        }

        canvas.drawPath(this.path, this.fillPaint);
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.addMatchedNode(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.path.reset();

        for (int index = 0; index < this.contents.size(); ++index) {
            this.path.addPath(((PathSource) this.contents.get(index)).getPath(), parentMatrix);
        }

        this.path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    }
}
