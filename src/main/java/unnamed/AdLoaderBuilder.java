/*
 * Thin subclass of vz0$a that only passes its parent to the superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdLoaderBuilder extends vz0$a {
    public AdLoaderBuilder(dramerex.vz0 parent) {
        super(parent);
    }
}
