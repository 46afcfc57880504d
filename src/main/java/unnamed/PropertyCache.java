/*
 * Process-wide cache of device facts that are costly to read (system properties, package-manager
 * features). Flags are three-valued chars: '\0' unknown, 'y' or 'n' once looked up; the MIUI
 * version code is Integer.MIN_VALUE until read; the strings are null until read ("" if absent).
 */
package unnamed;

public final class PropertyCache {
    private static final PropertyCache INSTANCE = new PropertyCache();

    public char androidOneFlag;
    public char goExperienceFlag;
    public char samsungFlag;
    public char vivoFlag;
    public int miuiVersionCode = Integer.MIN_VALUE;
    public String miuiVersionName;
    public String oneUiVersion;

    public static PropertyCache getInstance() {
        return INSTANCE;
    }
}
