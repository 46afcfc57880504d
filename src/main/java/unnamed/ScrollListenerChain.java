/*
 * AppListFragment's name for ScrollListenerWrapper, built (target, kind): kind 3 is the swipe-helper
 * lock (ScrollListenerWrapper kind 2), kind 1 the pass-on to the wrapped listener.
 */
package unnamed;

public final class ScrollListenerChain extends ScrollListenerWrapper {
    public ScrollListenerChain(Object target, byte kind) {
        super(kind == 3 ? 2 : kind, target);
    }
}
