/*
 * Callback pair reporting a package name being selected or deselected.
 */
package unnamed;

public interface PackageSelectionListener {

    void onPackageSelected(String packageName);

    void onPackageDeselected(String packageName);
}
