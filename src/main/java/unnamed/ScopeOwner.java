/*
 * A pending ad request of AdManager.requestAd (kind 1): the listener waiting for the consent
 * answer and whether the ads SDK initialized. Other users of this name (recompose-scope owners,
 * step runners) add their members here.
 */
package unnamed;

public final class ScopeOwner {
    public final Object listener;
    public final boolean initialized;
    public final int kind;

    public ScopeOwner(ConsentListener listener, boolean initialized, int kind) {
        this.listener = listener;
        this.initialized = initialized;
        this.kind = kind;
    }
}
