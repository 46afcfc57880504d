/*
 * Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (protected in the library): the
 * window feature id of a panel and the menu it shows (ProxyDispatcher2's menu-presenter callback).
 */
package unnamed;

import android.view.Menu;

public class PanelState {
    public int featureId;
    public Menu menu;
}
