/*
 * Switches the background service's foreground mode when run. Modes 1 and 3 turn it on and mode 2
 * turns it off, and nothing happens unless an instance exists and its state is 2 at run time.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

public final class BgServiceToggleTask implements Runnable {
    public final int mode;

    public BgServiceToggleTask(Context context, int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        if (this.mode == 1) {
            if (BgSrvc.instance != null && BgSrvc.state.get() == 2) {
                BgSrvc.instance.setForegroundMode(true);
            }
        } else if (this.mode == 2) {
            if (BgSrvc.instance != null && BgSrvc.state.get() == 2) {
                BgSrvc.instance.setForegroundMode(false);
            }
        } else if (this.mode == 3 && BgSrvc.instance != null && BgSrvc.state.get() == 2) {
            BgSrvc.instance.setForegroundMode(true);
        }
    }
}
