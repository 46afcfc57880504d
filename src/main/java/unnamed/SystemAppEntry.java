/*
 * An AppEntry of a system app (see AppEntry).
 */
package unnamed;

public class SystemAppEntry extends AppEntry {
    public SystemAppEntry(String label, String packageName) {
        super(label, packageName);
    }
}
