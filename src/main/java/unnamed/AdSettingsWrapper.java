/*
 * Subclasses pp0 and only passes its configuration to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdSettingsWrapper extends pp0 {
	public AdSettingsWrapper(rp0 adWrapperConfig) {
		super(adWrapperConfig);
	}
}
