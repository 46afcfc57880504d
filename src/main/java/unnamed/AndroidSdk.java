/*
 * Reads Build.VERSION.SDK_INT once by reflection when the class initializes, so the class still
 * loads where android.os.Build is absent.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * {@code Build.VERSION.SDK_INT} read by reflection; null if unavailable or not positive.
 */
public abstract class AndroidSdk {
    @Nullable
    public final static Integer SDK_INT;

    static {
        Integer sdkInt;
        try {
            Class<?> buildVersionClazz = Class.forName("android.os.Build$VERSION");
            Field fld = buildVersionClazz.getField("SDK_INT");
            Object sdkIntObj = fld.get(null);
            // Any failure, such as a missing class or field, yields null, and a non-positive value
            // becomes null as well.
            sdkInt = sdkIntObj instanceof Integer ? (Integer) sdkIntObj : null;
        } catch (Throwable ignore) {
            sdkInt = null;
        }
        SDK_INT = (sdkInt != null && sdkInt > 0) ? sdkInt : null;
    }
}
