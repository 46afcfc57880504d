/*
 * Compose Easing whose transform maps, say, 0.3 to 0.3 exactly (Compose's LinearEasing).
 */
package unnamed;

import androidx.compose.animation.core.Easing;

/** Returns its input unchanged. */
public final class IdentityInterpolator implements Easing {
  @Override
  public final float transform(float input) {
    return input;
  }
}
