/*
 * The main-thread Handler that posts a notification after a delay, at most one pending per key:
 * enqueue(key, (id, notification), delay) drops a post still waiting under key, then shows the
 * notification as id once delay ms have passed (UsageReportHelper's "no permissions granted"
 * notice, id 106, under NotificationHelper.lockKey).
 */
package unnamed;

import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

public final class MainHandler extends Handler {
    public static final MainHandler INSTANCE = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public void enqueue(Object key, Pair<Integer, Notification> entry, long delayMillis) {
        removeCallbacksAndMessages(key);
        postAtTime(() -> NotificationPosterKt.postNotification(BaseApplication.instance, entry.first, entry.second),
                key, SystemClock.uptimeMillis() + delayMillis);
    }
}
