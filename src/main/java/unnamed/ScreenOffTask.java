/*
 * Keeps a screen-off broadcast open (goAsync) until the tracking service's worker thread has
 * handled the screen-off message queued before it, then finishes the broadcast. If the service is
 * gone, the broadcast is finished at once.
 */
package unnamed;

import android.content.BroadcastReceiver;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.lang.ref.WeakReference;

public final class ScreenOffTask implements Runnable {
    public final WeakReference<BgSrvc> serviceRef;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ScreenOffTask(WeakReference<BgSrvc> serviceRef, BroadcastReceiver.PendingResult pendingResult) {
        this.serviceRef = serviceRef;
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        BgSrvc service = serviceRef.get();
        WorkHandler handler = service != null ? service.handler : null;
        if (handler == null || !handler.post(this::finish)) {
            finish();
        }
    }

    public void finish() {
        try {
            pendingResult.finish();
        } catch (IllegalStateException ignored) {
        }
    }
}
