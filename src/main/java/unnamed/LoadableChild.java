/*
 * A page fragment that loads its content only while it is the visible page: its host asks it to
 * load (requestNavigation) when the page becomes visible, and clears the pending load
 * (clearPending) when the host pauses.
 */
package unnamed;

public interface LoadableChild {
    void requestNavigation();

    void clearPending();
}
