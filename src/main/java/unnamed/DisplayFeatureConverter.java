/*
 * Converts a SidecarDisplayFeature argument through SidecarAdapter.靋. An argument of any other
 * type throws ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureConverter implements Function1 {
	@Override
	public final Object invoke(Object object) {
		Object object2 = SidecarAdapter.靋((SidecarDisplayFeature)object);
		return object2;
	}
}
