/*
 * Fling physics constants: the platform scroll friction, a decay rate equal to ln 0.78 divided by
 * ln 0.9 (about -0.2485 / -0.1054, so about 2.358), and that rate minus one (about 1.358).
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingConfig {
  public static final float scrollFriction = ViewConfiguration.getScrollFriction();
  public static final double flingDecayRate = Math.log(0.78) / Math.log(0.9);
  public static final double flingDecayOffset = flingDecayRate - 1.0;
}
