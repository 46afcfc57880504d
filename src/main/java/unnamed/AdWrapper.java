/*
 * Thin subclass of pp0 that passes its rp0 config straight to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdWrapper extends pp0 {

	public AdWrapper(
			rp0 config) {
		super(config);
	}

}
