/*
 * Told by ScrollSettleListener when its list comes to rest after a real scroll.
 */
package unnamed;

public interface ScrollHost {
    void onScrollSettled();
}
