/*
 * Process-wide receiver of the high phone-check reminder with the handler and pending task it
 * uses; BgSrvc.onDestroy unregisters it, cancels the pending task and clears instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class HighPhoneHolder extends BroadcastReceiver {
    public static HighPhoneHolder instance;

    public Handler handler;
    public Runnable pendingTask;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            handler.post(pendingTask);
        }
    }
}
