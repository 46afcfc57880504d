/*
 * Handles ActionStartForegroundModeOfBgSrvc: section 1 puts the running tracking service in
 * foreground mode (with its notification), any other value takes it out. Nothing happens when the
 * service is not running.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

public final class ForegroundModeTask extends BroadcastTask {
    public final Context context;
    public final int section;

    public ForegroundModeTask(Context context, int section) {
        this.context = context;
        this.section = section;
    }

    @Override
    public void run() {
        BgSrvc service = BgSrvc.instance;
        if (service != null) {
            service.setForegroundMode(section == 1);
        }
    }
}
