/*
 * One row of the notification don't-track list (and the usage-record lists): an installed app's
 * package name and its label, as read from the package table by the list loaders.
 */
package unnamed;

public final class AppUsageItem {
    public final String packageName;
    public final String appName;
    /** The item's key in a selection (the package name). */
    public final String key;

    public AppUsageItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
        this.key = packageName;
    }

    @Override
    public String toString() {
        return appName;
    }
}
