/*
 * A back-press check registered through blBaseGgFrgWnd.AddOnBackPressedCallback (BackPressedHandler's
 * form with the owner first). Kind 0: AppListWnd: while its storage panel is shown, back hides the
 * panel instead of closing the window.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

public final class BackPressedCallback extends StateCheck {
    public final Object owner;
    public final byte kind;

    public BackPressedCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean check() {
        switch (kind) {
            case 0: {
                AppListWnd wnd = (AppListWnd) owner;
                if (wnd.isPanelVisible()) {
                    wnd.setPanelVisible(false);
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
