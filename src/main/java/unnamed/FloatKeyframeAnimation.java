/*
 * Turns a float keyframe and a progress fraction into a value. A value callback can override the
 * result; otherwise it interpolates between the keyframe's cached start and end floats.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return Float.valueOf(interpolateKeyframe(keyframe, f));
    }

    public final float getCurrentValue() {
        return interpolateKeyframe(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public final float interpolateKeyframe(Keyframe keyframe, float f) {
        // Both ends are required; a missing one raises illegal state, and 0 is returned only if
        // that call returns.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            MultiFunctionAdapter.throwIllegalState("Missing values for keyframe.");
            return 0.0f;
        }
        if (this.callback != null) {
            Object endValue = keyframe.endValue;
            computeProgress();
            // A non-null callback result wins; null falls through to normal interpolation.
            Float f2 = (Float) this.callback.applyAndGet(keyframe.startValue, endValue);
            if (f2 != null) {
                return f2.floatValue();
            }
        }
        // -3.9876458E06F marks a cached float that has not been filled in yet
        if (keyframe.startFloat == -3.9876458E06F) {
            keyframe.startFloat = ((Float) keyframe.startValue).floatValue();
        }
        float f3 = keyframe.startFloat;
        if (keyframe.endFloat == -3.9876458E06F) {
            keyframe.endFloat = ((Float) keyframe.endValue).floatValue();
        }
        // The unboxed ends are now cached on the keyframe, so later calls skip the Float casts;
        // MiscUtils.mapRange blends them at fraction f.
        return MiscUtils.mapRange(f3, keyframe.endFloat, f);
    }
}
