/*
 * BgRecv.runCheck's background job: starts the tracking service (in foreground mode when asked)
 * once preferences can be read without blocking the caller.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

public final class ErrorReporterC implements Runnable {
    public final BaseApplication app;
    public final boolean startFgMode;

    public ErrorReporterC(BaseApplication app, boolean startFgMode, byte kind) {
        this.app = app;
        this.startFgMode = startFgMode;
    }

    @Override
    public void run() {
        BgRecv.startBgService(app, startFgMode);
    }
}
