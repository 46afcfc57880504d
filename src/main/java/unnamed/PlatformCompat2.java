/*
 * Platform-version helpers: per-app locale support (API 33+), the system resources, nullable
 * resource-id lookups, the typed Intent.getParcelableExtra (API 33+) and the StaticLayout line-break
 * configuration (API 33+).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.text.LineBreakConfig;
import android.os.Build;
import android.text.StaticLayout;

public final class PlatformCompat2 {
    /** The theme's disabled alpha (0..255): the alpha of inactive rows (UsageLogAdapter). */
    public static int inactiveColorFor(android.content.Context context) {
        return ResourceLookup.getDisabledAlpha(context);
    }

    private PlatformCompat2() {
    }

    /** True where the system keeps the app's own locale (LocaleManager, API 33+). */
    public static boolean isPerAppLocaleSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Per-app locale support: the LOCALE_CHANGED broadcast for one package exists from API 33. */
    public static boolean isAvailable(Context context) {
        return isPerAppLocaleSupported(context);
    }

    /** The system resources, whose configuration carries the device locale, not the app's. */
    public static Resources getAppResources() {
        return Resources.getSystem();
    }

    public static Resources getContext() {
        return getAppResources();
    }

    /** The resource id, or null when the package has no such resource. */
    public static Integer getIdentifier(Resources resources, String name, String type, String packageName) {
        final int id = resources.getIdentifier(name, type, packageName);
        return id != 0 ? Integer.valueOf(id) : null;
    }

    public static Integer resolveDimenId(Resources resources, String name, String type, String packageName) {
        return getIdentifier(resources, name, type, packageName);
    }

    public static Object getParcelableExtra(Intent intent, String name, Class type) {
        return intent.getParcelableExtra(name, type);
    }

    public static void setLineBreakStyle(StaticLayout.Builder builder, int lineBreakWordStyle, int lineBreakStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder()
                .setLineBreakWordStyle(lineBreakWordStyle)
                .setLineBreakStyle(lineBreakStyle)
                .build());
    }
}
