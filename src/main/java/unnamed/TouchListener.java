/*
 * The remaining single-method roles ProxyDispatcher2 implements under one merged interface name:
 * a usage-duration lookup by key, a circular-reveal progress step, the scrollability check of its
 * nested-scroll role, a cached packed value, and the fragment-result restore of the interval picker.
 */
package unnamed;

import android.os.Bundle;

public interface TouchListener {
    long lookupDuration(long key);

    void onRevealProgress(float progress);

    boolean isScrollable();

    long getCachedValue();

    void restoreState(String componentClassName, Bundle savedInstanceState);
}
