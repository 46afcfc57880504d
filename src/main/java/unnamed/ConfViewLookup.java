/*
 * Looks up one view of the WidgetFindAppsConfWnd window, chosen by type: 0 gives the quick-buttons
 * enable view, 1 the size button, and any other value the label button.
 */
package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsConfWnd;

public final class ConfViewLookup implements cyg {
    public final int type;
    public final WidgetFindAppsConfWnd wnd;

    public ConfViewLookup(WidgetFindAppsConfWnd widgetFindAppsConfWnd, int i) {
        this.type = i;
        this.wnd = widgetFindAppsConfWnd;
    }

    @Override
    public final Object invoke() {
        blBaseGgFrgWnd baseWnd = this.wnd;
        switch (this.type) {
            case 0:
                return baseWnd.requireView(R.id.quick_btns_enable);

            case 1:
                return baseWnd.requireView(R.id.btn_size);

            default:
                return baseWnd.requireView(R.id.btn_label);
        }
    }
}
