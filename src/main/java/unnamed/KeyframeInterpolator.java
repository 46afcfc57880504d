/*
 * Tracks which keyframe of a non-empty ordered list covers a progress value, caching the current
 * one so lookups in the same range need no search. accepts moves the cache when progress leaves
 * the current range. rejects filters out a call with the same keyframe and progress as the one
 * before it.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class KeyframeInterpolator implements Interpolatable {
    public Keyframe currentKeyframe;
    public final List keyframes;
    public Keyframe previousKeyframe = null;
    public float previousProgress = -1.0f;

    public KeyframeInterpolator(List list) {
        this.keyframes = list;
        // currentKeyframe is still null here, so the search skips no keyframe.
        this.currentKeyframe = findKeyframe(0.0f);
    }

    public final Keyframe findKeyframe(float progress) {
        List list = this.keyframes;
        Keyframe last = (Keyframe) list.get(list.size() - 1);
        if (progress >= last.getStartProgress()) {
            return last;
        }
        // Searches backwards from the second-to-last keyframe down to index 1, skipping the cached
        // one; anything unmatched falls back to the first keyframe. Example: with starts 0, 0.3
        // and 0.6, each ending where the next starts, progress 0.4 returns the middle one.
        for (int size = list.size() - 2; size >= 1; size--) {
            Keyframe keyframe = (Keyframe) list.get(size);
            if (this.currentKeyframe != keyframe && progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) list.get(0);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final float getMin() {
        return ((Keyframe) this.keyframes.get(0)).getStartProgress();
    }

    @Override
    public final float getMax() {
        List list = this.keyframes;
        return ((Keyframe) list.get(list.size() - 1)).getEndProgress();
    }

    @Override
    public final boolean accepts(float f) {
        Keyframe keyframe = this.currentKeyframe;
        if (f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
            // Inside the cached range, a static keyframe reports that nothing needs updating.
            return !this.currentKeyframe.isStatic();
        }
        this.currentKeyframe = findKeyframe(f);
        return true;
    }

    @Override
    public final boolean rejects(float f) {
        Keyframe previous = this.previousKeyframe;
        Keyframe keyframe = this.currentKeyframe;
        if (previous == keyframe && this.previousProgress == f) {
            return true;
        }
        this.previousKeyframe = keyframe;
        this.previousProgress = f;
        return false;
    }

    @Override
    public final Keyframe getIterator() {
        return this.currentKeyframe;
    }
}
