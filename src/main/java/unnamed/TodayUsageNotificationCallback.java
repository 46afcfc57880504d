/*
 * Refreshes the today-usage notification after background work ends, whether it completed or
 * failed, with the enabled flag given at construction.
 */
package unnamed;

import android.content.Context;

public final class TodayUsageNotificationCallback extends DateFormats {
    public final boolean notifyEnabled;
    public final Context context;

    public TodayUsageNotificationCallback(Context context, boolean enabled) {
        this.context = context;
        notifyEnabled = enabled;
    }

    @Override
    public final void onComplete() {
        NotificationPosterKt.updateTodayUsageNotification(context, notifyEnabled);
    }

    @Override
    public final void onFailure(Exception e) {
        BaseApplication app = BaseApplication.instance;
        // The error is reported first, then the same refresh as onComplete still runs.
        ResultKt.reportError("ShowTodayUsageNotificationAsync", e);
        NotificationPosterKt.updateTodayUsageNotification(context, notifyEnabled);
    }
}
