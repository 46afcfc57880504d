/*
 * BgSrvc's running state as the work handler (WorkHandler) asks it: active while the service
 * counter says started (BgSrvc.serviceState 2); onTick re-reads the screen state for the running
 * service.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

public final class BgSrvcState {
    private BgSrvcState() {
    }

    public static boolean isActive() {
        return BgSrvc.serviceState.get() == 2;
    }

    public static void onTick() {
        BgSrvc srvc = BgSrvc.instance;
        if (srvc != null) {
            ComposeUtils.restoreScreenStatus(srvc);
        }
    }
}
