/*
 * Widget id lookups for the app's widget providers: the ids a provider currently has placed, and
 * a check of given ids against the widget manager. Both answer null instead of an empty array, so
 * callers can test for "no widgets" with one null check.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Arrays;

public final class AppWidgetIdsProvider {
    private AppWidgetIdsProvider() {
    }

    /** The ids of every widget of the given provider class, or null when none is placed. */
    public static int[] getWidgetIds(Context context, Class<?> providerClass) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return null;
        }
        final int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
        return ids == null || ids.length == 0 ? null : ids;
    }

    /** Same as getWidgetIds (the name WidgetUsageProvider uses). */
    public static int[] getIds(Context context, Class<?> providerClass) {
        return getWidgetIds(context, providerClass);
    }

    /**
     * Keeps the ids the manager still knows (a widget removed meanwhile has no info any more);
     * null when none is left.
     */
    public static int[] filter(AppWidgetManager manager, int[] ids) {
        if (ids == null) {
            return null;
        }
        final int[] kept = new int[ids.length];
        int n = 0;
        for (int id : ids) {
            if (manager.getAppWidgetInfo(id) != null) {
                kept[n++] = id;
            }
        }
        return n == 0 ? null : Arrays.copyOf(kept, n);
    }
}
