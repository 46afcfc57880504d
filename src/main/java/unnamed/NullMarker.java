/*
 * A stateless serializable object exposed as the shared INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class NullMarker implements Serializable {
    public static final NullMarker INSTANCE = new NullMarker();
}
