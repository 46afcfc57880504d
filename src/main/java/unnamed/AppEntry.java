/*
 * An app of an app list: its label and package name (AppListLoader2 builds one per package row, column 1 the
 * label and column 2 the package). A SystemAppEntry marks a system app; SettingsCoroutine kind 8 is the
 * filter that keeps the other entries.
 */
package unnamed;

public class AppEntry {
    public final String label;
    public final String packageName;

    public AppEntry(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
