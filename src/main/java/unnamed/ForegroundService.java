/*
 * Ties foreground mode to the service lifecycle for subclasses. onCreate() fills the
 * NotificationHolder with this service and the system NotificationManager, then promotes the
 * service when a notification is set. onDestroy() stops foreground mode and cancels the
 * notification under the same id. onStartCommand() forwards to onStart() and picks the restart
 * mode from sticky.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;

import androidx.lifecycle.LifecycleService;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service that enters foreground mode in onCreate() only if notification and notificationId
 * were set before super.onCreate() runs. It is a LifecycleService, so subclasses can launch
 * coroutines on its lifecycle scope (ContextResolver.get(this)).
 */
public abstract class ForegroundService extends LifecycleService {
    /**
     * Android's startForeground() rejects an id of 0; that case lands in the catch in onCreate()
     * and is only logged.
     */
    public int notificationId = 0;
    public Notification notification;
    public final NotificationHolder foregroundHelper = new NotificationHolder();
    /**
     * Read on every start command, so changing it affects the next return value.
     */
    public boolean sticky;

    @Override
    public IBinder onBind(Intent intent) {
        // LifecycleService's onBind only moves the lifecycle on; no binding is offered.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceUtils2.initDensity(this);
        NotificationHolder helper = this.foregroundHelper;
        helper.service = this;
        // "notification" is the NOTIFICATION_SERVICE name; the manager is used in onDestroy() to
        // cancel by id.
        helper.notificationManager = (NotificationManager) getSystemService("notification");
        Notification notification = this.notification;
        if (notification != null) {
            int id = this.notificationId;
            // A failure to promote is logged, and the service keeps running without foreground
            // mode.
            try {
                ((Service) helper.service).startForeground(id, notification);
            } catch (Exception e) {
                Service service = (Service) helper.service;
                DebugLog.logError(service, "failed to start fg mode for ".concat(service.getClass().getName()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs only when a notification is set. stopForeground(true) also removes the
        // notification.
        if (this.notification != null) {
            int id = this.notificationId;
            NotificationHolder helper = this.foregroundHelper;
            try {
                ((Service) helper.service).stopForeground(true);
            } catch (Exception e) {
                Service service = (Service) helper.service;
                DebugLog.logError(service, "failed to stop fg mode for ".concat(service.getClass().getName()));
            }
            // Errors from cancel() are ignored so super.onDestroy() still runs.
            try {
                ((NotificationManager) helper.notificationManager).cancel(id);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent; START_NOT_STICKY does not.
        return this.sticky ? Service.START_STICKY : Service.START_NOT_STICKY;
    }
}
