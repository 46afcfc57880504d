/*
 * Builder over a vz0 message that adds nothing to vz0$a.
 */
package unnamed;

import dramerex.vz0$a;

public final class ProtoBuilder extends vz0$a {
    public ProtoBuilder(dramerex.vz0 message) {
        super(message);
    }
}
