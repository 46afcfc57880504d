/*
 * Told of a scroll's progress (positions) and of scroll changes; PkgDbMaintenance implements it with
 * empty bodies.
 */
package unnamed;

public interface ScrollProgressListener {
    void onScrollProgress(int first, int visible, int total, int state);

    void onScrollChanged(boolean scrolling, int x, int y, int oldY);
}
