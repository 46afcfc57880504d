/*
 * Builder for a vi0 message. mergeFlags copies a value from cz2 into the message and ORs 0x8 into
 * the int read through vi0.欞.
 */
package unnamed;

import dramerex.cz2;
import dramerex.pp0;
import dramerex.rp0;
import dramerex.vi0;

public final class FlagsBuilder extends pp0 {
    public FlagsBuilder(final rp0 config) {
        super(config);
    }

    public final void mergeFlags(final cz2 value) {
        this.b();
        final vi0 message = (vi0)this.b;
        vi0.鷖(message, value.a);
        vi0.孌(message, vi0.欞(message) | 0x8);
    }
}
