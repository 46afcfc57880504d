/*
 * Stand-in for appcompat's AppCompatDelegateImpl (package-private in the library), only the members
 * ProxyDispatcher2's menu-presenter callback (its PanelMenuPresenterCallback copy) reads: the
 * panels, the window, hasActionBar, destroyed, closePanel and notifyPanelClosed. The app never
 * builds one (AppCompatActivity uses the library's own delegate), so the panel calls only record
 * the close on the panel list.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public class CompatDelegate {
    public PanelState[] panels;
    public Window window;
    public boolean hasActionBar;
    public boolean destroyed;

    /** Closes the panel: the library dismisses its decor view; here the panel is dropped from panels. */
    public void closePanel(PanelState panel, boolean doCallback) {
        if (panels == null) {
            return;
        }
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] == panel) {
                panels[i] = null;
            }
        }
        if (doCallback && window != null && window.getCallback() != null && !destroyed) {
            window.getCallback().onPanelClosed(panel.featureId, panel.menu);
        }
    }

    /** Tells the window callback that the panel of featureId with menu closed (unless destroyed). */
    public void notifyPanelClosed(int featureId, PanelState panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        if (!destroyed && window != null && window.getCallback() != null && menu != null) {
            window.getCallback().onPanelClosed(featureId, menu);
        }
    }
}
