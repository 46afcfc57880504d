/*
 * Holds the set of registered components a component factory collected (PkgDbMaintenance's other
 * kinds) and hands it out.
 */
package unnamed;

import java.util.Set;

public final class ComponentSetProvider {
    public final Set components;

    public ComponentSetProvider(Set components) {
        this.components = components;
    }

    public Set get() {
        return components;
    }
}
