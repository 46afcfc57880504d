/*
 * Builds an Android Matrix from optional keyframe animations for position, anchor, scale,
 * rotation, skew and skew axis, and also holds three opacity animations that take no part in the
 * matrix. The constructor asks each non-null component for an animation. setValue later attaches
 * value callbacks, or creates static animations, by key. setListeners and addAnimationsTo hand the
 * animations to a listener and to a sink. getMatrix and getMatrixForRepeater both reset and return
 * the one shared matrix field, so each call overwrites the result of the previous one and callers
 * must use or copy it first.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public final class AnimatableTransform {
  /**
   * Shared output matrix, reset by every getMatrix and getMatrixForRepeater call.
   */
  public Object matrix;

  @Nullable public Object position;
  @Nullable public Object anchor;
  @Nullable public Object scale;
  @Nullable public Object rotation;
  @Nullable public Object skew;
  /**
   * Scratch matrices and a nine-entry value array used only by the skew step of getMatrix. They
   * are allocated together in the constructor when skew is non-null, and setValue never creates
   * skew, so they exist exactly when skew does.
   */
  @Nullable public Object rotationMatrix;
  @Nullable public Object skewMatrix;
  @Nullable public Object axisMatrix;
  @Nullable public Object matrixValues;
  @Nullable public Object skewAxis;
  @Nullable public Object opacity;

  /**
   * Start and end opacity can only receive callbacks through setValue, never be created there, so
   * they stay null when the matching component was absent.
   */
  @Nullable public Object startOpacity;
  @Nullable public Object endOpacity;

  public AnimatableTransform(ServiceComponents components) {
    this.matrix = new Matrix();
    // Each animation is built only when its component is present; a missing component leaves the
    // field null, and getMatrix then skips that step.
    this.position =
        components.repository == null ? null : components.repository.createAnimation();
    this.anchor =
        components.settings == null ? null : components.settings.createAnimation();
    this.scale =
        components.dispatcher == null ? null : components.dispatcher.createAnimation();
    this.rotation =
        components.clock == null ? null : components.clock.createAnimation();
    this.skew =
        components.network == null ? null : (FloatKeyframeAnimation) components.network.createAnimation();
    if (skew != null) {
      rotationMatrix = new Matrix();
      skewMatrix = new Matrix();
      axisMatrix = new Matrix();
      matrixValues = new float[9];
    } else {
      rotationMatrix = null;
      skewMatrix = null;
      axisMatrix = null;
      matrixValues = null;
    }
    // skewAxis is independent of skew: without skew, getMatrix never reads it, and without
    // skewAxis the skew step uses a fixed axis.
    this.skewAxis =
        components.cache == null ? null : (FloatKeyframeAnimation) components.cache.createAnimation();

    this.opacity = components.logger == null ? null : components.logger.createAnimation();

    if (components.scheduler != null) {
      startOpacity = components.scheduler.createAnimation();
    } else {
      startOpacity = null;
    }

    if (components.storage != null) {
      endOpacity = components.storage.createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Matches newValue by identity against the PropertyKeys constants and installs property as the
   * value callback of the matching animation. Returns true when a branch applied. Position,
   * anchor, scale, rotation and opacity are created as static animations if missing, while the
   * other keys need their animation to exist already.
   */
  public boolean setValue(ComponentHolder2 property, @Nullable Object newValue) {
    if (newValue == PropertyKeys.POSITION) {
      if (position == null) {
        // The new animation joins a listener or sink only if setListeners and addAnimationsTo run
        // after this call.
        position = new StaticKeyframeAnimation(property, new PointF());
      } else {
        ((BaseKeyframeAnimation) position).setValueCallback(property);
      }
    } else if (newValue == PropertyKeys.ANCHOR) {
      if (anchor == null) {
        anchor = new StaticKeyframeAnimation(property, new PointF());
      } else {
        ((BaseKeyframeAnimation) anchor).setValueCallback(property);
      }
    } else if (newValue == PropertyKeys.POSITION_X
        && position instanceof SplitKeyframeAnimation) {
      ((SplitKeyframeAnimation) position).xCallback = property;
    } else if (newValue == PropertyKeys.POSITION_Y
        && position instanceof SplitKeyframeAnimation) {
      ((SplitKeyframeAnimation) position).yCallback = property;
    } else if (newValue == PropertyKeys.SCALE) {
      if (scale == null) {
        scale = new StaticKeyframeAnimation(property, new ScaleData());
      } else {
        ((BaseKeyframeAnimation) scale).setValueCallback(property);
      }
    } else if (newValue == PropertyKeys.ROTATION) {
      if (rotation == null) {
        rotation = new StaticKeyframeAnimation(property, 0f);
      } else {
        ((BaseKeyframeAnimation) rotation).setValueCallback(property);
      }
    } else if (newValue == Integer.valueOf(3)) {
      if (opacity == null) {
        opacity = new StaticKeyframeAnimation(property, 100);
      } else {
        ((BaseKeyframeAnimation) opacity).setValueCallback(property);
      }
    } else if (newValue == PropertyKeys.START_OPACITY && startOpacity != null) {
      ((BaseKeyframeAnimation) startOpacity).setValueCallback(property);
    } else if (newValue == PropertyKeys.END_OPACITY && endOpacity != null) {
      ((BaseKeyframeAnimation) endOpacity).setValueCallback(property);
    } else if (newValue == PropertyKeys.SKEW && skew != null) {
      ((FloatKeyframeAnimation) skew).setValueCallback(property);
    } else if (newValue == PropertyKeys.SKEW_AXIS && skewAxis != null) {
      ((FloatKeyframeAnimation) skewAxis).setValueCallback(property);
    } else {
      // Reached for unknown keys, for position X or Y keys when position is not a
      // SplitKeyframeAnimation, and for start or end opacity, skew or skew axis keys whose
      // animation is null.
      return false;
    }
    return true;
  }

  /**
   * Adds the listener to every animation of this transform.
   */
  public void setListeners(AnimationListener listener) {
    // Only animations present at this moment are registered; animations created later by setValue
    // need another call.
    if (opacity != null) {
      ((BaseKeyframeAnimation) opacity).addListener(listener);
    }
    if (startOpacity != null) {
      ((BaseKeyframeAnimation) startOpacity).addListener(listener);
    }
    if (endOpacity != null) {
      ((BaseKeyframeAnimation) endOpacity).addListener(listener);
    }
    if (anchor != null) {
      ((BaseKeyframeAnimation) anchor).addListener(listener);
    }
    if (position != null) {
      ((BaseKeyframeAnimation) position).addListener(listener);
    }
    if (scale != null) {
      ((BaseKeyframeAnimation) scale).addListener(listener);
    }
    if (rotation != null) {
      ((BaseKeyframeAnimation) rotation).addListener(listener);
    }
    if (skew != null) {
      ((FloatKeyframeAnimation) skew).addListener(listener);
    }
    if (skewAxis != null) {
      ((FloatKeyframeAnimation) skewAxis).addListener(listener);
    }
  }

  /**
   * Add all of the animations of this transform to the AnimationSink.
   */
  public void addAnimationsTo(AnimationSink sink) {
    // Passes every field even when null, so the sink receives null for each absent animation; the
    // order matches setListeners.
    sink.addAnimation((BaseKeyframeAnimation) opacity);
    sink.addAnimation((BaseKeyframeAnimation) startOpacity);
    sink.addAnimation((BaseKeyframeAnimation) endOpacity);

    sink.addAnimation((BaseKeyframeAnimation) anchor);
    sink.addAnimation((BaseKeyframeAnimation) position);
    sink.addAnimation((BaseKeyframeAnimation) scale);
    sink.addAnimation((BaseKeyframeAnimation) rotation);
    sink.addAnimation((FloatKeyframeAnimation) skew);
    sink.addAnimation((FloatKeyframeAnimation) skewAxis);
  }

  /**
   * Composes the transform with pre-operations, so the last one added applies to a point first: a
   * point is shifted by minus anchor, scaled, skewed, rotated, then shifted by position. For
   * example, anchor (5,5), scale 2 and position (100,0) take (6,5) to (1,0), then to (2,0), then
   * to (102,0).
   */
  public Matrix getMatrix() {
    Matrix matrix = (Matrix) this.matrix;
    matrix.reset();

    if (position != null) {
      PointF position = (PointF) ((BaseKeyframeAnimation) this.position).getValue();
      // Zero offsets are skipped because they would leave the matrix unchanged.
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      float rotation;
      // Static rotation animations give a boxed Float through getValue, while keyframed ones use
      // getFloatValue; angles are in degrees, as Matrix.preRotate expects.
      if (this.rotation instanceof StaticKeyframeAnimation) {
        rotation = (Float) ((StaticKeyframeAnimation) this.rotation).getValue();
      } else {
        rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
      }
      if (rotation != 0) {
        matrix.preRotate(rotation);
      }
    }
    if (skew != null) {
      Matrix rotationMatrix = (Matrix) this.rotationMatrix;
      Matrix skewMatrix = (Matrix) this.skewMatrix;
      Matrix axisMatrix = (Matrix) this.axisMatrix;
      float[] matrixValues = (float[]) this.matrixValues;
      // The axis angle is 90 minus skewAxis degrees. Without skewAxis, cos 0 and sin 1 are used,
      // the same as a skew axis of 0. Example: skewAxis 30 gives an angle of 60, cos 0.5 and sin
      // about 0.866.
      float cosAngle =
          skewAxis == null
              ? 0
              : (float) Math.cos(Math.toRadians(-((FloatKeyframeAnimation) skewAxis).getFloatValue() + 90));
      float sinAngle =
          skewAxis == null
              ? 1
              : (float) Math.sin(Math.toRadians(-((FloatKeyframeAnimation) skewAxis).getFloatValue() + 90));
      // Skew is in degrees: 45 gives tan 1, and values near 90 make tan grow without bound.
      float tan = (float) Math.tan(Math.toRadians(((FloatKeyframeAnimation) skew).getFloatValue()));

      // The array is cleared before each fill because setValues reads all nine entries, and
      // leftovers such as the sin value in MSKEW_X would otherwise leak into the next matrix.
      clearValues();
      // The rows are [cos, sin] and [-sin, cos], a rotation by minus the axis angle. MPERSP_2 = 1
      // keeps each matrix affine, since a zero there would break the homogeneous divide.
      matrixValues[Matrix.MSCALE_X] = cosAngle;
      matrixValues[Matrix.MSKEW_X] = sinAngle;
      matrixValues[Matrix.MSKEW_Y] = -sinAngle;
      matrixValues[Matrix.MSCALE_Y] = cosAngle;
      matrixValues[Matrix.MPERSP_2] = 1;
      rotationMatrix.setValues(matrixValues);

      clearValues();
      matrixValues[Matrix.MSCALE_X] = 1;
      // A vertical shear: y gains tan times x, while x is unchanged.
      matrixValues[Matrix.MSKEW_Y] = tan;
      matrixValues[Matrix.MSCALE_Y] = 1;
      matrixValues[Matrix.MPERSP_2] = 1;
      skewMatrix.setValues(matrixValues);

      clearValues();
      // The transpose of rotationMatrix, which rotates back by the axis angle.
      matrixValues[Matrix.MSCALE_X] = cosAngle;
      matrixValues[Matrix.MSKEW_Y] = sinAngle;
      matrixValues[Matrix.MSKEW_X] = -sinAngle;
      matrixValues[Matrix.MSCALE_Y] = cosAngle;
      matrixValues[Matrix.MPERSP_2] = 1;
      axisMatrix.setValues(matrixValues);

      // Produces axis * skew * rotation, so a point is rotated into the skew-axis frame, sheared,
      // and rotated back. The result is folded into matrix between rotation and scale.
      skewMatrix.preConcat(rotationMatrix);
      axisMatrix.preConcat(skewMatrix);
      matrix.preConcat(axisMatrix);
    }

    if (scale != null) {
      ScaleData scale = (ScaleData) ((BaseKeyframeAnimation) this.scale).getValue();
      if (scale.x != 1 || scale.y != 1) {
        matrix.preScale(scale.x, scale.y);
      }
    }

    if (anchor != null) {
      PointF anchor = (PointF) ((BaseKeyframeAnimation) this.anchor).getValue();
      if (anchor.x != 0 || anchor.y != 0) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  /**
   * Builds the transform for one repeated copy, scaling each part by ratio. Position is multiplied
   * by ratio, scale is raised to the power ratio, and rotation is multiplied by ratio and pivoted
   * on the anchor point. For ratio 2, position (10,0), scale 1.5 and rotation 30, the result is a
   * shift of (20,0), a scale of 2.25 and 60 degrees. Skew is not applied here, and anchor is not
   * applied as an offset.
   */
  public Matrix getMatrixForRepeater(float ratio) {
    Matrix matrix = (Matrix) this.matrix;
    PointF position = this.position == null ? null : (PointF) ((BaseKeyframeAnimation) this.position).getValue();
    ScaleData scale = this.scale == null ? null : (ScaleData) ((BaseKeyframeAnimation) this.scale).getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * ratio, position.y * ratio);
    }
    if (scale != null) {
      double scaleX = scale.x;
      double scaleY = scale.y;
      // A power makes copies compound: ratio 0 gives factor 1, and ratio 3 with scale 2 gives 8.
      matrix.preScale((float) Math.pow(scaleX, ratio), (float) Math.pow(scaleY, ratio));
    }

    if (rotation != null) {
      // Reads rotation as a boxed Float through getValue in every case, without the getFloatValue
      // path that getMatrix uses.
      float rotation = (Float) ((BaseKeyframeAnimation) this.rotation).getValue();
      PointF pointF = this.anchor == null ? null : (PointF) ((BaseKeyframeAnimation) this.anchor).getValue();
      // Without an anchor, the pivot is the origin.
      matrix.preRotate(rotation * ratio, pointF == null ? 0f : pointF.x, pointF == null ? 0f : pointF.y);
    }

    return matrix;
  }

  /**
   * matrixValues is allocated only when skew existed at construction, so this may be called only
   * in that case.
   */
  public void clearValues() {
    float[] matrixValues = (float[]) this.matrixValues;
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0;
    }
  }

  /**
   * Leaves every field null, including matrix, so matrix must be assigned before getMatrix is
   * used.
   */
  public AnimatableTransform() {}
}
