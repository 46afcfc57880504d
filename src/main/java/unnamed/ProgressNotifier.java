/*
 * Progress of long runs. showProgress: a scan's progress text, sent as the same local status
 * broadcast AppScanner sends (action AppScanner.ACTION_STATUS, "s" = 2, "t" = the text).
 * sendProgress: the activity database fill's "current of total" (PoolBuffer during
 * UsageTimeService.restoreEvents), sent as ActivityDbInitTask.sendInitStatus sends it
 * (ActionInitActivityDbStatusUpdate, "us" = 3, "ci" = current, "tt" = total).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ProgressNotifier {
    private ProgressNotifier() {
    }

    public static void showProgress(String text) {
        Context context = CoroutineUtils.getAppContext();
        if (context == null || text == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(AppScanner.ACTION_STATUS).putExtra("s", 2).putExtra("t", text));
    }

    public static void sendProgress(Context context, int current, int total) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate");
        intent.setPackage(context.getPackageName());
        intent.putExtra("us", 3);
        intent.putExtra("ci", current);
        intent.putExtra("tt", total);
        ReceiverHelper.sendBroadcastSafely(context, intent);
    }
}
