/*
 * The constructor picks a keyframe provider by list size. setProgress clamps the progress to the
 * providers' min and max and notifies listeners. getValue turns the progress into a position
 * within the current keyframe, applies that keyframe's interpolators and asks the subclass for the
 * value through getValueAt or getSplitValue, caching the result.
 */
package unnamed;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for animations whose value is interpolated across a list of keyframes.
 */
public abstract class BaseKeyframeAnimation {

    public final ArrayList<AnimationListener> listeners = new ArrayList<>(1);
    public final Interpolatable keyframes;
    public boolean discrete = false;
    public float progress = 0f;
    /**
     * Last computed value, returned when no valueCallback is set and keyframes.rejects the current
     * linear progress.
     */
    public Object cachedValue = null;
    /**
     * -1 means "not loaded yet". Both bounds are read from the provider once and never reset in
     * the shown code.
     */
    public float startProgressCache = -1f;
    public float endProgressCache = -1f;

    public LottieValueCallback valueCallback;

    @SuppressWarnings("unchecked")
    public BaseKeyframeAnimation(List keyframes) {
        Interpolatable keyframeLoader;
        if (keyframes.isEmpty()) {
            keyframeLoader = new EmptyKeyframeWrapper();
        } else if (keyframes.size() == 1) {
            keyframeLoader = new SingleKeyframeProvider(keyframes);
        } else {
            keyframeLoader = new KeyframeInterpolator(keyframes);
        }
        this.keyframes = keyframeLoader;
    }

    public final void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (keyframes.isEmpty()) {
            return;
        }
        if (startProgressCache == -1f) {
            startProgressCache = keyframes.getMin();
        }
        // With bounds 0.2 and 0.8, setProgress(0.1) stores 0.2 and setProgress(0.9) stores 0.8.
        if (progress < startProgressCache) {
            if (startProgressCache == -1f) {
                startProgressCache = keyframes.getMin();
            }
            progress = startProgressCache;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }

        // An unchanged value returns without notifying. A changed value notifies only when
        // keyframes.accepts it.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        if (keyframes.accepts(this.progress)) {
            notifyListeners();
        }
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

	/**
	 * Returns a value between 0 and 1
	 */
    public final float getLinearProgress() {
        // A discrete animation, or a flat keyframe, reports 0 without dividing.
        if (discrete) {
            return 0f;
        }
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // For a keyframe spanning 0.2 to 0.6 at progress 0.3, the result is 0.1 / 0.4 = 0.25.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

	/**
	 * Returns the value at the current progress of the animation.
	 */
    public Object getValue() {
        final float progress = getLinearProgress();

        if (valueCallback == null && keyframes.rejects(progress)) {
            return cachedValue;
        }

        final Keyframe keyframe = getCurrentKeyframe();

        final TimeInterpolator xInterpolator = keyframe.xInterpolator;
        final TimeInterpolator yInterpolator = keyframe.yInterpolator;
        Object value;
        // Split dimensions are used only when both x and y interpolators exist, and each receives
        // the linear progress. Otherwise the keyframe's single interpolator shapes the progress
        // passed to getValueAt.
        if (xInterpolator != null && yInterpolator != null) {
            final float xProgress = xInterpolator.getInterpolation(progress);
            final float yProgress = yInterpolator.getInterpolation(progress);
            value = getSplitValue(keyframe, progress, xProgress, yProgress);
        } else {
            value = getValueAt(keyframe, getInterpolatedProgress());
        }
        cachedValue = value;
        return value;
    }

    public float getEndProgress() {
        if (endProgressCache == -1f) {
            endProgressCache = keyframes.getMax();
        }
        return endProgressCache;
    }

    /**
     * @param x the progress in the x-dimension. This is may not be {@link #getLinearProgress()} if
     *          this animation is interpolating split dimensions separately.
     * @param y the progress in the y-dimension. This is may not be {@link #getLinearProgress()} if
     *          this animation is interpolating split dimensions separately.
     */
    public Object getSplitValue(Keyframe keyframe, float progress, float x, float y) {
        // Subclasses whose keyframes carry separate x and y interpolators must override this,
        // because the base version always throws.
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * Returns the value at the provided progress inside the given keyframe.
     *
     * @param progress Valid values are [0..1].
     */
    public abstract Object getValueAt(Keyframe keyframe, float progress);

    public final float getInterpolatedProgress() {
        final Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }


    public final Keyframe getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe keyframe = keyframes.getIterator();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }

    /**
     * While a callback is set, getValue always recomputes instead of returning cachedValue.
     */
    public final void setValueCallback(LottieValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }
}
