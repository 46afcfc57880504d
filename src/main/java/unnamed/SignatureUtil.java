/*
 * Package facts read from a PackageInfo.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;

public final class SignatureUtil {
    private SignatureUtil() {
    }

    /**
     * Bytes of the package's APK files (base and splits); 0 when the package has no application
     * info.
     */
    public static long computeSize(PackageInfo pkgInfo) {
        ApplicationInfo ai = pkgInfo.applicationInfo;
        if (ai == null) {
            return 0L;
        }
        long size = ai.sourceDir != null ? new File(ai.sourceDir).length() : 0L;
        if (ai.splitSourceDirs != null) {
            for (String split : ai.splitSourceDirs) {
                size += new File(split).length();
            }
        }
        return size;
    }
}
