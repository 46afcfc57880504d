/*
 * Supplies one view of the drawer window on demand. Nothing is cached, so every invoke asks the
 * stored window again using the id that kind fixed at construction.
 */
package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function0;

// Looks up one of the drawer window's views (BaseWnd, DrawerBaseWnd); kind selects which.
public final class DrawerViewProvider implements Function0 {
    /**
     * Fixed at construction; the values 0 to 7 name distinct views.
     */
    public final int kind;
    public final blBaseGgFrgWnd window;

    public DrawerViewProvider(blBaseGgFrgWnd baseWnd, int i) {
        this.kind = i;
        this.window = baseWnd;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 (modal top, standard top, status bar) go through getView. Kinds 3 to 6, and
        // every higher or negative kind, go through requireView. For example, kind 9 returns the
        // fixed footer.
        switch (this.kind) {
            case 0:
                return this.window.getView(R.id.apdw_modal_drawer_top);
            case 1:
                return this.window.getView(R.id.apdw_standard_drawer_top);
            case 2:
                return this.window.getView(R.id.apdw_status_bar);
            case 3:
                return this.window.requireView(R.id.apdw_left_drawer);
            case 4:
                return this.window.requireView(R.id.apdw_content_frame);
            case 5:
                return this.window.requireView(R.id.apdw_menu_container);
            case 6:
                return this.window.requireView(R.id.apdw_fixed_header);
            default:
                return this.window.requireView(R.id.apdw_fixed_footer);
        }
    }
}
