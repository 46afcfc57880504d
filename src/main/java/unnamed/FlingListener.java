/*
 * A view that flings on rotary/differential motion input: androidx core's
 * DifferentialMotionFlingTarget under the name the decompiled code gives it (ProxyDispatcher2's
 * NestedScrollView role: start and stop the fling, and the scaled scroll factor).
 */
package unnamed;

import androidx.core.view.DifferentialMotionFlingTarget;

public interface FlingListener extends DifferentialMotionFlingTarget {
}
