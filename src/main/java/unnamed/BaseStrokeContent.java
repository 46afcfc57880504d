/*
 * Strokes a set of animated paths onto a canvas using a stroke paint whose alpha, width, dash
 * pattern, color filter, blur and drop shadow come from keyframe animations. The constructor
 * creates each animation, adds it to the owning baseLayer and subscribes this object as its update
 * listener, so any value change reaches onValueChanged, which invalidates lottieDrawable.
 * setContents has to run before draw or getBounds have anything to work on: it splits the
 * following path sources into pathGroups, each tied to the trim path that governs it. draw
 * combines each group's paths under the parent matrix and strokes them whole or only along the
 * trimmed span.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStrokeContent implements Drawable2, KeyPathElement, DrawableContent {
  /**
   * Scratch measurer reused by draw to find contour lengths for trimming, kept as a field rather
   * than created per frame.
   */
  public final PathMeasure pathMeasure =
          new PathMeasure();
  /**
   * Scratch path rebuilt by both draw and getBounds; each resets it before adding the group paths.
   */
  public final Path path = new Path();
  /**
   * Holds one source path at a time, mapped through the parent matrix, while a trimmed group is
   * drawn.
   */
  public final Path transformedPath = new Path();
  @NonNull
  public final LocaleAwarePaint paint = new LocaleAwarePaint(1, 0);
  public final RectF rect = new RectF();
  /**
   * Filled by setContents; each group holds the path sources that share one trim path, or no trim
   * path.
   */
  public final ArrayList<PathGroup> pathGroups = new ArrayList<>();
  public final BaseLayer baseLayer;
  @Nullable
  public final FloatKeyframeAnimation dashOffsetAnimation;
  public final ArrayList<BaseKeyframeAnimation<?, Float>> dashPatternAnimations;
  /**
   * One slot per dash animation, overwritten on every draw before the DashPathEffect is built;
   * even indices are dash lengths and odd indices are gaps.
   */
  public final float[] dashPatternValues;
  public final AnimatableColor opacityAnimation;
  public final FloatKeyframeAnimation widthAnimation;
  public final LottieDrawable lottieDrawable;
  @Nullable
  public ValueCallbackAnimation colorFilterAnimation;
  // Blur effect
  @Nullable
  public BaseKeyframeAnimation<Float, Float> blurAnimation;
  /**
   * Radius applied on the previous draw, so draw replaces the mask filter only when the radius
   * changes.
   */
  public float cachedBlurRadius = 0f;
  public ShadowEffect dropShadowAnimation;

  public BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, Paint.Cap cap,
      Paint.Join join, float miterLimit, AnimatableShape opacity,
      AnimatableTransform width,
      ArrayList<AnimatableTransform> dashPattern, AnimatableTransform offset) {
    this.lottieDrawable = lottieDrawable;
    this.baseLayer = baseLayer;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);

    // The casts require the animatables to create animations of exactly these types; any other
    // type fails here with a ClassCastException.
    opacityAnimation = (AnimatableColor) opacity.createAnimation();
    widthAnimation = (FloatKeyframeAnimation) width.createAnimation();
    // With no offset animatable the dashes start at zero, and draw uses an offset of 0.
    if (offset == null) {
      dashOffsetAnimation = null;
    } else {
      dashOffsetAnimation = (FloatKeyframeAnimation) offset.createAnimation();
    }

    // Both are sized to the dash count so draw can write values by index without allocating.
    dashPatternAnimations = new ArrayList<>(dashPattern.size());
    dashPatternValues = new float[dashPattern.size()];
    for (int i = 0; i < dashPattern.size(); i++) {
      dashPatternAnimations.add(dashPattern.get(i).createAnimation());
    }

    baseLayer.addAnimation(opacityAnimation);
    baseLayer.addAnimation(widthAnimation);
    for (int i = 0; i < dashPatternAnimations.size(); i++) {
      baseLayer.addAnimation(dashPatternAnimations.get(i));
    }
    FloatKeyframeAnimation anim = dashOffsetAnimation;
    if (anim != null) {
      baseLayer.addAnimation(anim);
    }

    // Every animation is both added to baseLayer and observed by this object, so each value change
    // leads to a redraw.
    opacityAnimation.addUpdateListener(this);
    widthAnimation.addUpdateListener(this);
    for (int i = 0; i < dashPattern.size(); i++) {
      dashPatternAnimations.get(i).addUpdateListener(this);
    }
    if (dashOffsetAnimation != null) {
      dashOffsetAnimation.addUpdateListener(this);
    }

    // Blur effect
    if (baseLayer.getBlurValue() != null) {
      blurAnimation = baseLayer.getBlurValue().value.createAnimation();
      blurAnimation.addUpdateListener(this);
      baseLayer.addAnimation(blurAnimation);
    }
    // Drop-shadow effect
    if (baseLayer.getDropShadowEffect() != null) {
      dropShadowAnimation = new ShadowEffect(this, baseLayer, baseLayer.getDropShadowEffect());
    }
  }

  @Override
  public final void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Scans the preceding contents from last to first and keeps overwriting the match, so the trim
    // chosen is the earliest type-2 trim path in list order.
    TrimPathContent trimPathContentBeforePath = null;
    for (int i = contentsBefore.size() - 1; i >= 0; i--) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type == 2) {
          trimPathContentBeforePath = trimPath;
        }
      }
    }
    if (trimPathContentBeforePath != null) {
      trimPathContentBeforePath.addListener(this);
    }

    // Walks contentsAfter from its end back toward this stroke: path sources join the current
    // group until a type-2 trim path closes it and opens a new group owned by that trim. Paths met
    // before any such trim fall under the earlier trim, which may be null. Example: contentsAfter
    // [A, T, B] with T a type-2 trim gives group {B} under the earlier trim, then group {A} under
    // T.
    PathGroup currentPathGroup = null;
    for (int i = contentsAfter.size() - 1; i >= 0; i--) {
      Content content = contentsAfter.get(i);
      if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (currentPathGroup != null) {
          pathGroups.add(currentPathGroup);
        }
        currentPathGroup = new PathGroup(trimPath);
        trimPath.addListener(this);
      } else if (content instanceof PathSource) {
        if (currentPathGroup == null) {
          currentPathGroup = new PathGroup(trimPathContentBeforePath);
        }
        currentPathGroup.paths.add((PathSource) content);
      }
    }
    if (currentPathGroup != null) {
      pathGroups.add(currentPathGroup);
    }
  }

  @Override
  public void addValueCallback(@Nullable AdAndBillingCallbacks callback, Object property) {
    if (property == Integer.valueOf(4)) {
      opacityAnimation.setValueCallback(callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      widthAnimation.setValueCallback(callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The old color-filter animation is removed from baseLayer first, so only one stays
      // registered.
      if (colorFilterAnimation != null) {
        baseLayer.removeAnimation(colorFilterAnimation);
      }

      colorFilterAnimation = new ValueCallbackAnimation(callback, null);
      colorFilterAnimation.addUpdateListener(this);
      baseLayer.addAnimation(colorFilterAnimation);
    } else if (property == LottieProperty.BLUR_RADIUS) {
      // Blur effect
      if (blurAnimation != null) {
          blurAnimation.setValueCallback(callback);
      } else {
          blurAnimation = new ValueCallbackAnimation(callback, null);
          blurAnimation.addUpdateListener(this);
          baseLayer.addAnimation(blurAnimation);
      }

      // Drop-shadow effect
    } else if (property == Integer.valueOf(5) && dropShadowAnimation != null) {
      dropShadowAnimation.shadowColor.setValueCallback(callback);
    } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadowAnimation != null) {
      dropShadowAnimation.addProperty(callback);
    } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadowAnimation != null) {
      dropShadowAnimation.shadowAngle.setValueCallback(callback);
    } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadowAnimation != null) {
      dropShadowAnimation.shadowDistance.setValueCallback(callback);
    } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadowAnimation != null) {
      dropShadowAnimation.shadowRadius.setValueCallback(callback);
    }
  }

  @Override
  public void draw(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Two fixed test points are mapped through the parent matrix; if they land on the same x or
    // the same y, the matrix collapses the plane onto a line or a point (such as zero scale on one
    // axis), and draw returns before changing the paint.
    final float[] pointsCache = Utils.pointsCache.get();
    pointsCache[0] = 0;
    pointsCache[1] = 0;
    pointsCache[2] = 37394.73f;
    pointsCache[3] = 39575.234f;
    parentMatrix.mapPoints(pointsCache);
    if (pointsCache[0] == pointsCache[2] || pointsCache[1] == pointsCache[3]) {
      // The matrix collapses the test points, so there is nothing to draw.
      return;
    }
    // Parent alpha (0 to 255) is combined with the opacity value read as a percentage, then
    // clamped to 0..255. Example: parentAlpha 255 and opacity 50 give 255/255*50/100*255 = 127.5,
    // truncated to 127.
    paint.setAlpha(
        Math.max(
          0,
            Math.min(
                255,
                (int)
                  (parentAlpha
                      / 255f
                        * (float)
                            opacityAnimation.getValueBetween(
                              opacityAnimation.getMinValue(), opacityAnimation.getMaxValue())
                        / 100f
                        * 255f))));

    // The width is multiplied by the matrix scale so the stroke thickness follows the transform.
    paint.setStrokeWidth(widthAnimation.getCurrentValue() * Utils.getScale(parentMatrix));
    if (paint.getStrokeWidth() <= 0) {
      // Nothing to draw for a stroke without width.
      return;
    }

    // Before scaling, each dash is raised to at least 1 and each gap to at least 0.1, so no entry
    // is zero. Example: pattern [0, 0] at scale 2 becomes [2, 0.2].
    if (!dashPatternAnimations.isEmpty()) {
      float scale = Utils.getScale(parentMatrix);

      for (int i = 0; i < dashPatternAnimations.size(); i++) {
        dashPatternValues[i] = dashPatternAnimations.get(i).getValue();
        if (i % 2 == 0) {
          // Minimum length for a dash.
          if (dashPatternValues[i] < 1f) {
            dashPatternValues[i] = 1f;
          }
        } else {
          // Minimum length for a gap.
          if (dashPatternValues[i] < 0.1f) {
            dashPatternValues[i] = 0.1f;
          }
        }

        dashPatternValues[i] *= scale;
      }

      FloatKeyframeAnimation offsetAnimationLocal = dashOffsetAnimation;
      float offset = offsetAnimationLocal == null ? 0f : offsetAnimationLocal.getValue() * scale;
      // A new effect is built on each draw because the values array is rewritten in place.
      paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    // Blur effect
    if (blurAnimation != null) {
      // A radius of 0 clears the mask filter. Otherwise baseLayer caches one filter with its
      // radius, so strokes in the same layer at the same radius share it; the filter gets half the
      // radius, e.g. 10 gives 5.
      float blurRadius = (Float) blurAnimation.getValue();
      if (blurRadius == 0f) {
        paint.setMaskFilter(null);
      } else if (blurRadius != cachedBlurRadius) {
        // Reuse the layer's mask filter while the radius is unchanged.
        BlurMaskFilter filter;
        if (baseLayer.blurMaskFilterRadius == blurRadius) {
          filter = baseLayer.blurMaskFilter;
        } else {
          filter = new BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL);
          baseLayer.blurMaskFilter = filter;
          baseLayer.blurMaskFilterRadius = blurRadius;
        }
        paint.setMaskFilter(filter);
      }
      cachedBlurRadius = blurRadius;
    }
    // Drop-shadow effect
    if (dropShadowAnimation != null) {
      dropShadowAnimation.applyShadow(paint);
    }

    // Untrimmed groups are merged into one path and stroked once; trimmed groups are stroked per
    // source path so one trim can span several paths.
    for (int i = 0; i < pathGroups.size(); i++) {
      PathGroup pathGroup = pathGroups.get(i);

      TrimPathContent trimPath = pathGroup.trimPath;
      List<PathSource> paths = pathGroup.paths;

      if (trimPath != null) {
        path.reset();
        // Combine the paths into one path.
        for (int j = paths.size() - 1; j >= 0; j--) {
          path.addPath(paths.get(j).getPath(), parentMatrix);
        }
        // getLength covers only the current contour and nextContour advances to the next, so the
        // loop sums every contour of the combined path.
        pathMeasure.setPath(path, false);
        float totalLength = pathMeasure.getLength();
        while (pathMeasure.nextContour()) {
          totalLength += pathMeasure.getLength();
        }
        // Offset is in degrees of a full turn, start and end are percentages, and all three become
        // lengths along the combined path. Example: total 200, start 25, end 75 and offset 90 give
        // offset 50, start 100 and end 200.
        float offsetLength = trimPath.offset.getValue() * totalLength / 360f;
        float startLength = trimPath.start.getValue() * totalLength / 100f + offsetLength;
        float endLength = trimPath.end.getValue() * totalLength / 100f + offsetLength;

        // Where the current path begins along the combined length.
        float currentLength = 0;
        for (int j = paths.size() - 1; j >= 0; j--) {
          transformedPath.set(paths.get(j).getPath());
          transformedPath.transform(parentMatrix);
          pathMeasure.setPath(transformedPath, false);
          float length = pathMeasure.getLength();
          // When endLength passes totalLength the span wraps to the start; this branch draws the
          // wrapped part lying in this path. Example: total 200, end 250 and a path covering 0..80
          // draws from 0 to 50/80 of it.
          if (endLength > totalLength && endLength - totalLength < currentLength + length
              && currentLength < endLength - totalLength) {
            // Draw the segment when the end is greater than the length which wraps around to the
            // beginning.
            float startValue;
            if (startLength > totalLength) {
              startValue = (startLength - totalLength) / length;
            } else {
              startValue = 0;
            }
            float endValue = Math.min((endLength - totalLength) / length, 1f);
            Utils.trimPath(transformedPath, startValue, endValue, 0);
            canvas.drawPath(transformedPath, paint);
          } else if (currentLength + length < startLength || currentLength > endLength) {
            // Do nothing
          } else if (currentLength + length <= endLength && startLength < currentLength) {
            canvas.drawPath(transformedPath, paint);
          } else {
            // The span covers part of this path, so start and end become fractions of its length
            // clamped to 0 and 1. Example: a path covering 100..200 with start 150 and end 250
            // draws from 0.5 to 1.
            float startValue;
            if (startLength < currentLength) {
              startValue = 0f;
            } else {
              startValue = (startLength - currentLength) / length;
            }
            float endValue;
            if (endLength > currentLength + length) {
              endValue = 1f;
            } else {
              endValue = (endLength - currentLength) / length;
            }
            Utils.trimPath(transformedPath, startValue, endValue, 0);
            canvas.drawPath(transformedPath, paint);
          }
          currentLength += length;
        }
      } else {
        path.reset();
        for (int j = paths.size() - 1; j >= 0; j--) {
          path.addPath(paths.get(j).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
      }
    }
  }

  @Override
  public final void resolveKeyPath(
      KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    GeometryUtils.addMatchedNode(
        keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // Bounds use the untrimmed paths of every group, so trimming never shrinks them.
    path.reset();

    for (int i = 0; i < pathGroups.size(); i++) {
      PathGroup pathGroup = pathGroups.get(i);
      for (int j = 0; j < pathGroup.paths.size(); j++) {
        path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
      }
    }

    path.computeBounds(rect, false);

    // The current stroke width, without the matrix scale, pads each side by half. Example: bounds
    // 0..100 with width 4 become -2..102, then -3..103 after the one-pixel padding.
    float width = widthAnimation.getCurrentValue();
    rect.set(
        rect.left - width / 2f,
        rect.top - width / 2f,
        rect.right + width / 2f,
        rect.bottom + width / 2f);
    // Add one pixel of padding on each side.
    outBounds.set(rect);
    outBounds.set(
        outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }
}
