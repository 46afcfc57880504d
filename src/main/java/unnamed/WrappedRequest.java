/*
 * Subclass of pp0 that only passes its rp0 argument to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class WrappedRequest extends pp0 {

	public WrappedRequest(rp0 config) {
		super(config);
	}
}
