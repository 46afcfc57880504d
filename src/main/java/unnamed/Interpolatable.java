/*
 * Contract for a float range: its bounds, membership tests in both senses, an emptiness check and
 * a Keyframe accessor.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

public interface Interpolatable {
    boolean accepts(final float p0);

    float getMax();

    float getMin();

    Keyframe getIterator();

    boolean isEmpty();

    boolean rejects(final float p0);
}
