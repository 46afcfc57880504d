/*
 * A static initializer that, only on SDK level 30 or higher, calls
 * DisplayUtils2.checkSdkExtensionVersion for 30, 31, 33 and 1000000 once when the class loads;
 * LEVEL stays 0.
 */
package unnamed;

import android.os.Build;

public abstract class idt {
    public static final int LEVEL = 0;

    static {
        // All four checks depend on the same condition, so below level 30 none of them runs.
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            DisplayUtils2.checkSdkExtensionVersion(30);
        }
        if (i >= 30) {
            DisplayUtils2.checkSdkExtensionVersion(31);
        }
        if (i >= 30) {
            DisplayUtils2.checkSdkExtensionVersion(33);
        }
        if (i >= 30) {
            DisplayUtils2.checkSdkExtensionVersion(1000000);
        }
    }
}
