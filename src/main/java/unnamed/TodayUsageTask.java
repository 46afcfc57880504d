/*
 * Shows or removes the ongoing today-usage notification for MainRecv (service state changes and
 * ActionShowTodayUsage), off the receiver's thread.
 */
package unnamed;

import android.content.Context;

public final class TodayUsageTask extends BroadcastTask {
    public final Context context;
    public final boolean show;

    public TodayUsageTask(Context context, boolean show) {
        this.context = context;
        this.show = show;
    }

    /** MainRecv's argument order. */
    public TodayUsageTask(boolean show, Context context) {
        this(context, show);
    }

    @Override
    public void run() {
        NotificationPosterKt.updateTodayUsageNotification(context, show);
    }
}
