/*
 * The page-scroll callbacks UninstallerComposables implements (as empty defaults): a scroll by a fraction of a page at a
 * position and offset, and a change of the scroll state.
 */
package unnamed;

public interface ComposeOwner {
    void onScroll(float fraction, int position, int offset);

    void onStateChanged(int state);
}
