/*
 * Opens the system app-details screen of a package for a host Activity or Fragment (run after the
 * app lock is passed: DateSizeUtils.runWithUnlock). A positive request code asks for a result.
 */
package unnamed;

public final class ShowAppDetailsRunnable implements Runnable {
    public final Object host;
    public final String packageName;
    public final int requestCode;

    public ShowAppDetailsRunnable(Object host, String packageName, int requestCode) {
        this.host = host;
        this.packageName = packageName;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        InstallerHelper.openAppSettings(requestCode, host, packageName);
    }
}
