/*
 * Small actions on the app list window, run later (e.g. as an animation's end action).
 * Kind 0: hides the selection panel once its hide animation has ended.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

public final class WndRunnable implements Runnable {
    public final int kind;
    public final AppListWnd wnd;

    public WndRunnable(int kind, AppListWnd wnd) {
        this.kind = kind;
        this.wnd = wnd;
    }

    @Override
    public void run() {
        if (kind == 0) {
            wnd.setPanelVisible(false);
        }
    }
}
