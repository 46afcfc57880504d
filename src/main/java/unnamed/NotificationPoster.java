/*
 * Posts a notification once a deferred task completes, reading each task field while holding the
 * task's lock. It posts only when the task has no error, was not cancelled and produced a non-null
 * Notification, which goes out with id 102 through the default scope.
 */
package unnamed;

import android.app.Notification;

import java.util.Random;

public final class NotificationPoster implements TaskListener {
    @Override
    public final void onComplete(DeferredTask task) {
        boolean hasError;
        synchronized (task.lock) {
            synchronized (task.lock) {
                hasError = task.error != null;
            }
        }
        if (!hasError) {
            boolean cancelled;
            synchronized (task.lock) {
                cancelled = task.cancelled;
            }
            if (!cancelled) {
                Object result;
                synchronized (task.lock) {
                    result = task.result;
                }
                Notification notification = (Notification) result;
                if (notification != null) {
                    Random random = AppBase.random;
                    NotificationPosterKt.postNotification(CoroutineUtils.defaultScope(), 102, notification);
                }
            }
        }
    }
}
