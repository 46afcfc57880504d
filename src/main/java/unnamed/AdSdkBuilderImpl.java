/*
 * Provides a public final subclass whose constructor only forwards data to vz0$a.
 */
package unnamed;

import dramerex.vz0$a;

/**
 * Concrete subclass of {@code vz0$a}.
 */
public final class AdSdkBuilderImpl extends vz0$a {
    public AdSdkBuilderImpl(dramerex.vz0 data) {
        super(data);
    }
}
