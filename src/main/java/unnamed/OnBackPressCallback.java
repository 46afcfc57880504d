/*
 * Listener with one callback for opening and one for closing.
 */
package unnamed;

public interface OnBackPressCallback {
    void onClosed();

    void onOpened();
}
