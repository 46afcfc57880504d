/*
 * Adds no behaviour of its own: the only constructor passes all twelve arguments, unchanged and in
 * the same order, to the superclass constructor.
 */
package unnamed;

import java.util.Optional;

public final class AdRequest2 extends dramerex.as {
    public AdRequest2(String id, dramerex.i2 component, dramerex.zy service, dramerex.ks3 source, Optional optional, dramerex.v3 handler, dramerex.fm0 provider, AdRequestDependency dependency, dramerex.bn2 store, dramerex.s93 options, dramerex.eo2 listener, EntryTransformer entryTransformer) {
        super(id, component, service, source, optional, handler, provider, dependency, store, options, listener, entryTransformer);
    }
}
