/*
 * A window told about the interstitial ad shown over it (InterstitialListener) under the names
 * WidgetCategoryConfWnd implements: onToggle(shown) when it shows or hides, onReset() when it closed.
 */
package unnamed;

public interface ScreenHost extends InterstitialListener {
    void onToggle(boolean shown);

    void onReset();

    @Override
    default void onCheckChanged(boolean shown) {
        onToggle(shown);
    }

    @Override
    default void onExitRequested() {
        onReset();
    }
}
