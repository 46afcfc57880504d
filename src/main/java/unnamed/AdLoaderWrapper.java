/*
 * Final pp0 subclass that only passes its rp0 argument to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdLoaderWrapper extends pp0 {
	public AdLoaderWrapper(rp0 adsParams) {
	    super(adsParams);
	}
}
