/*
 * Returns the q83 held by an rp0, first replacing the q83.f sentinel with a new q83.b() so that
 * later calls reuse it.
 */
package unnamed;

import dramerex.q83;
import dramerex.rp0;

public final class LazyValueResolver extends ValueResolver {
    @Override
    public final q83 getOrCreateState(Object style) {
        rp0 state = (rp0) style;
        q83 properties = state.b;
        if (properties == q83.f) {
            properties = q83.b();
            state.b = properties;
        }
        return properties;
    }
}
