/*
 * Starts the tracking service as a foreground service off the calling thread (BgRecv does this on
 * Android 8 to 11); a failure is handled by ReceiverHelper.startForegroundServiceSafely.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class StartForegroundTask implements Runnable {
    public final Context context;
    public final Intent intent;
    public final PrefixCache enabler;

    public StartForegroundTask(Context context, Intent intent, PrefixCache enabler) {
        this.context = context;
        this.intent = intent;
        this.enabler = enabler;
    }

    @Override
    public void run() {
        ReceiverHelper.startForegroundServiceSafely(context, intent, enabler);
    }
}
