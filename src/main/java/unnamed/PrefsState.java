/*
 * Mutable holder for a checked flag, an enabled flag and an integer mode.
 */
package unnamed;

public final class PrefsState extends ArrangeUtils {
    public boolean isChecked;
    public boolean isEnabled;
    public int mode;
}
