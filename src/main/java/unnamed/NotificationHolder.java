/*
 * The foreground-notification helper of ForegroundService (and BgSrvc): the service that shows the
 * notification and its NotificationManager, both filled in by ForegroundService.onCreate.
 */
package unnamed;

public final class NotificationHolder {
    public Object service;
    public Object notificationManager;

    public NotificationHolder() {
    }
}
