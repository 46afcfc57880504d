/*
 * Thin subclass of pp0 that hands its rp0 config unchanged to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdLoaderWrapper2 extends pp0 {

	public AdLoaderWrapper2(
			rp0 config) {
		super(config);
	}

}
