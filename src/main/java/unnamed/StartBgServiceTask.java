/*
 * Handles ActionStartBgSrvc in the process of BgRecv: section 1 starts the tracking service,
 * section 2 (tracking switched off) stops it.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

public final class StartBgServiceTask extends BroadcastTask {
    public final Context context;
    public final int section;

    public StartBgServiceTask(Context context, int section, byte kind) {
        this.context = context;
        this.section = section;
    }

    @Override
    public void run() {
        BgRecv.toggleBgService(context, section == 1);
    }
}
