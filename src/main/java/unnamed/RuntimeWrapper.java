/*
 * A final subclass of pp0 that only passes its rp0 config to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

import androidx.annotation.NonNull;

public final class RuntimeWrapper extends pp0 {

    public RuntimeWrapper(@NonNull rp0 config) {
        super(config);
    }
}
