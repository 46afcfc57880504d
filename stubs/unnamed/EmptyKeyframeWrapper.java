/*
 * Stand-in for Lottie's private BaseKeyframeAnimation.EmptyKeyframeWrapper (the keyframes of an
 * animation without keyframes), in the Interpolatable form the copied BaseKeyframeAnimation uses: empty,
 * progress range 0..1, value never changes; asking it for a keyframe fails as in Lottie.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

public final class EmptyKeyframeWrapper implements Interpolatable {
    @Override
    public boolean accepts(float progress) {
        return false;
    }

    @Override
    public float getMax() {
        return 1f;
    }

    @Override
    public float getMin() {
        return 0f;
    }

    @Override
    public Keyframe getIterator() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean rejects(float progress) {
        throw new IllegalStateException("not implemented");
    }
}
