/*
 * Posted by the tracking service's screen receiver after the screen went off while the device was
 * still unlocked, delayed by the lock-screen timeout: by then the device has locked, so the
 * screen-off state is evaluated again (message 201 on the service's worker thread).
 */
package unnamed;

import android.os.Message;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.lang.ref.WeakReference;

public final class LockCheckTask implements Runnable {
    public final WeakReference<BgSrvc> serviceRef;

    public LockCheckTask(BgSrvc service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void run() {
        BgSrvc service = serviceRef.get();
        if (service == null || BgSrvc.serviceState.get() != 2) {
            return;
        }
        WorkHandler handler = service.handler;
        if (handler != null) {
            handler.removeMessages(201);
            Message msg = handler.obtainMessage(201, System.currentTimeMillis());
            msg.setAsynchronous(true);
            handler.sendMessage(msg);
        }
    }
}
