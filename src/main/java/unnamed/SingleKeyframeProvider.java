/*
 * Serves one Lottie keyframe as an Interpolatable. The minimum and maximum progress come from that
 * keyframe's start and end, isEmpty is always false, and accepts is true only for a non-static
 * keyframe.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class SingleKeyframeProvider implements Interpolatable {
    public final Keyframe keyframe;
    /**
     * Starting at -1 means a first rejects call with any other progress is treated as new.
     */
    public float lastValue = -1.0f;

    public SingleKeyframeProvider(List list) {
        // Only the first keyframe of the list is kept; an empty list throws
        // IndexOutOfBoundsException.
        this.keyframe = (Keyframe) list.get(0);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean accepts(float progress) {
        return !this.keyframe.isStatic();
    }

    @Override
    public final float getMin() {
        return this.keyframe.getStartProgress();
    }

    // Returns true when the progress equals the last one seen; otherwise remembers it.
    @Override // unnamed.Interpolatable
    public final boolean rejects(float progress) {
        if (this.lastValue == progress) {
            return true;
        }
        this.lastValue = progress;
        return false;
    }

    @Override
    public final float getMax() {
        return this.keyframe.getEndProgress();
    }

    @Override
    public final Keyframe getIterator() {
        return this.keyframe;
    }
}
