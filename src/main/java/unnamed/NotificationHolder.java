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

    /** The pair AdAndBillingCallbacks.resolve writes (its kind-6 holder) before handing on to getDelegate. */
    public Object first;
    public Object second;

    /** The package whose size PackageSizeNotifier reported last, and that size in bytes (code + data + cache). */
    public String uninstallPackage;
    public long uninstallSize;

    /** PackageSizeNotifier.getPackageSize reports each measured package here for the uninstall notification. */
    public void updateUninstallNotify(String packageName, long size) {
        uninstallPackage = packageName;
        uninstallSize = size;
    }
}
