/*
 * The screen state of the running BgSrvc as WorkHandler reads it: get = ComposeUtils.restoreScreenStatus
 * (the cached status, read again from the device when unknown). lastScreen is the screen-tracker
 * role TaggedRunnable reads through its (GMS measurement) state: the name of the screen last logged.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

public final class ScreenState {
    public String lastScreen;

    private ScreenState() {
    }

    public static int get(BgSrvc srvc) {
        return ComposeUtils.restoreScreenStatus(srvc);
    }
}
