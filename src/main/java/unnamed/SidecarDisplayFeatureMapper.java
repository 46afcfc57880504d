/*
 * Function object that casts its argument to SidecarDisplayFeature and returns SidecarAdapter.న
 * applied to it.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

public final class SidecarDisplayFeatureMapper implements UnaryFunction {
  @Override
  public final Object invoke(Object p1) {
    return SidecarAdapter.న((SidecarDisplayFeature) p1);
  }
}
