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

    /** A screen tracker with no screen logged yet (the GMS measurement state's, TaggedRunnable kind 26). */
    public static ScreenState create() {
        return new ScreenState();
    }

    /** Ends the last screen's engagement: the tracker keeps nothing beyond lastScreen, so nothing is pending. */
    public void flush() {
    }

    public static int get(BgSrvc srvc) {
        return ComposeUtils.restoreScreenStatus(srvc);
    }
}
