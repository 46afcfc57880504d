/*
 * A pp0 subclass that only passes its rp0 factory to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsClientWrapper extends pp0 {
    public AdsClientWrapper(final rp0 delegateFactory) {
        super(delegateFactory);
    }
}
