/*
 * A factory that builds its object on request (the Dagger-style providers and factories of the
 * copied components: ConfigLoader's consent config implements createDependencies,
 * AppComponentFactory create, ComponentHolder2 provide). Each name falls through to the next, so
 * an implementation overrides the one its callers use; a provider implementing none builds nothing.
 * Other users of this name add their members here.
 */
package unnamed;

public interface Provider3 {
    default Object createDependencies() {
        return provide();
    }

    default Object provide() {
        return create();
    }

    default Object create() {
        throw new UnsupportedOperationException(getClass().getName() + " provides nothing");
    }
}
