/*
 * The heart-beat timer of a tracked process (HeartbeatCoroutine, last variant, creates it once and
 * hands it to NavigationCallback.scheduleCallback): each run records a heart beat in this process's
 * storage (HeartBeatStore's TaggedHolder3.addHeartBeat, which keeps the last 24 beats) and the
 * beat time in this list, then queues the next run an hour later on the same serial thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class CallbackList extends ArrayList implements Runnable {
    /** One beat an hour: 24 beats, the most addHeartBeat keeps, span one day. */
    public static final long INTERVAL_MS = 60L * 60L * 1000L;

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        HeartBeatStore.instance.addHeartBeat(now);
        synchronized (this) {
            add(Long.valueOf(now));
            if (size() > 24) {
                remove(0);
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> NavigationCallback.scheduleCallback(this), INTERVAL_MS);
    }
}
