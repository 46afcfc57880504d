/*
 * Exception subclassing pp0 that passes its rp0 config to the superclass unchanged.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdErrorException extends pp0 {
    public AdErrorException(rp0 config) {
        super(config);
    }
}
