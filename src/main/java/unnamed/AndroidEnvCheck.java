/*
 * Probes once, at class load, for two classes by name and keeps the results for a combined check.
 */
package unnamed;

public abstract class AndroidEnvCheck {
    public static final Class memoryClass;
    public static final boolean robolectricPresent;

    static {
        Class cls = null;
        try {
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
        }
        memoryClass = cls;
        Class cls2 = null;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused) {
        }
        robolectricPresent = cls2 != null;
    }

    // true, если доступен libcore.io.Memory и Robolectric не загружен
    public static boolean isLibcoreOnly() {
        return memoryClass != null && !robolectricPresent;
    }
}
