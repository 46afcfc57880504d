/*
 * Helpers for the app's home-screen widgets, plus thin wrappers around CompositionLocalProvider.
 * Per-widget settings live in the "widget_category" preferences, under keys made of a short name
 * followed by the widget id. loadCategory reads them into a WidgetConfig, and updateCategories
 * moves them when widget ids change. buildRemoteViews makes a widget layout with its header styled
 * and one view group emptied, and setAppIcon appends one clickable app icon view to a given
 * layout. buildKey and loadCategory share the WidgetConfig.LOCK buffer, so key building must
 * happen while that lock is held.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import androidx.compose.runtime.Composer;

public abstract class WidgetUtils {
    public static final ejo defaultHolder;
    /** Launcher icon size in dp the widget app icons are drawn at (the platform's 48 dp). */
    public static final int launcherIconSize = 48;
    /** Pause before a widget's collection adapter service is told to reload its list. */
    public static final long notifyDelayMillis = UsageWidgetUpdater.NOTIFY_DELAY_MILLIS;

    static {
        ejo holder = new ejo();
        defaultHolder = holder;
    }

    /**
     * The ids of the placed widgets of a provider, or null when there are none or the lookup
     * fails, so callers test only for null.
     */
    public static int[] getValidWidgetIds(final Context context, final Class<?> providerClass) {
        int[] ids = null;
        try {
            ids = android.appwidget.AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new android.content.ComponentName(context, providerClass));
        } catch (Exception ignored) {
        }
        return (ids == null || ids.length == 0) ? null : ids;
    }

    /** Same as getValidWidgetIds. */
    public static int[] getAppWidgetIds(final Context context, final Class<?> providerClass) {
        return getValidWidgetIds(context, providerClass);
    }

    public static File getWidgetImageFile(final Context context, final int index, final boolean flag) {
        // One naming for the widget image files: DeviceUtils.getWidgetImageFile ("c_%08X_p.png").
        return DeviceUtils.getWidgetImageFile(index, context, flag);
    }

    // Provides several values to the composition of the given content.
    public static final void composeGroup(final ProvidedValue[] values, final Function2 content, final Composer composer, final int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /**
     * One private preferences file holds the settings of every widget, told apart by the id at the
     * end of each key.
     */
    public static SharedPreferences getCategoryPrefs(final Context context) {
        return context.getSharedPreferences("widget_category", Context.MODE_PRIVATE);
    }

    // Moves the stored settings of the old widget ids to the new ones and clears those no longer in use.
    public static void updateCategories(final Context context, final int[] oldWidgetIds, final int[] newWidgetIds) {
        // newWidgetIds must be at least as long as oldWidgetIds. old[k] maps to new[k], and a
        // shorter new array throws ArrayIndexOutOfBoundsException in the second loop.
        final int length = oldWidgetIds.length;
        final SharedPreferences categoryPrefs = getCategoryPrefs(context);
        final SparseArray sparseArray = new SparseArray();
        // All old settings are read before any are saved, so saving under a new id that is also an
        // old id cannot overwrite settings not yet read.
        for (final int widgetId : oldWidgetIds) {
            sparseArray.put(widgetId, loadCategory(categoryPrefs, widgetId));
        }
        for (int k = 0; k < length; ++k) {
            final WidgetConfig widgetConfig = (WidgetConfig)sparseArray.get(oldWidgetIds[k]);
            widgetConfig.widgetId = newWidgetIds[k];
            widgetConfig.save(context);
        }
        // Example: old [5, 6] and new [6, 7] save 5's settings under 6 and 6's under 7. Here key 5
        // is not among the new ids and is cleared, while 6 stays because it now holds 5's
        // settings.
        for (int l = 0; l < length; ++l) {
            final int keyAt = sparseArray.keyAt(l);
            if (!IntArrayUtil.contains(newWidgetIds, keyAt)) {
                final WidgetConfig widgetConfig2 = (WidgetConfig)sparseArray.valueAt(l);
                // widgetId was set to the new id above, so it is put back to the old key before
                // clear removes that id's entries.
                widgetConfig2.widgetId = keyAt;
                widgetConfig2.clear(context);
            }
        }
    }

    public static String buildKey(final int widgetId, final String name) {
        // Each StringBuffer call is synchronized on its own, but the three steps are not one unit,
        // so callers need to hold WidgetConfig.LOCK around them, as loadCategory does. Example:
        // widgetId 12 with name "ci" gives "ci12".
        final StringBuffer lock = WidgetConfig.LOCK;
        lock.setLength(0);
        return lock.append(name).append(widgetId).toString();
    }

    public static RemoteViews buildRemoteViews(final int layoutId, final long timeMillis, final Context context, final boolean appendSuffix) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        final int muaNotyTextColor = PrefsWnd.getMuaNotyTextColor();
        // The header styling (background, title and time) is applied only when isSApiLevel is
        // false. The removeAllViews below runs in both cases, so each build starts with no child
        // views there.
        if (!DeviceFeatures2.isSApiLevel(context)) {
            remoteViews.setInt(2131297959, "setBackgroundColor", PrefsWnd.getMuaNotyBgColor());
            String suffix;
            if (appendSuffix) {
                suffix = "";
            }
            else {
                suffix = "";
            }
            remoteViews.setTextViewText(2131297655, context.getString(2131887151) + suffix);
            remoteViews.setTextColor(2131297655, muaNotyTextColor);
            remoteViews.setLong(2131297654, "setTime", timeMillis);
            remoteViews.setTextColor(2131297654, muaNotyTextColor);
        }
        remoteViews.removeAllViews(2131297653);
        return remoteViews;
    }

    /**
     * Missing keys fall back to defaults: cornerIndex -1, showMiniBorder true, the two colors from
     * WidgetConfig, and 0 or false for the rest.
     */
    public static WidgetConfig loadCategory(final SharedPreferences sharedPreferences, final int widgetId) {
        final WidgetConfig widgetConfig = new WidgetConfig();
        widgetConfig.widgetId = widgetId;
        // The lock is held for the whole read because every buildKey call reuses the LOCK buffer.
        synchronized (WidgetConfig.LOCK) {
            widgetConfig.cornerIndex = sharedPreferences.getInt(buildKey(widgetId, "ci"), -1);
            widgetConfig.imageType = sharedPreferences.getInt(buildKey(widgetId, "it"), 0);
            widgetConfig.loadingTransparent = sharedPreferences.getBoolean(buildKey(widgetId, "lt"), false);
            widgetConfig.newWidth = sharedPreferences.getInt(buildKey(widgetId, "nw"), 0);
            widgetConfig.newHeight = sharedPreferences.getInt(buildKey(widgetId, "nh"), 0);
            widgetConfig.xWidth = sharedPreferences.getInt(buildKey(widgetId, "xw"), 0);
            widgetConfig.xHeight = sharedPreferences.getInt(buildKey(widgetId, "xh"), 0);
            widgetConfig.backgroundColor = sharedPreferences.getInt(buildKey(widgetId, "bc"), WidgetConfig.DEFAULT_BACKGROUND_COLOR);
            widgetConfig.textColor = sharedPreferences.getInt(buildKey(widgetId, "tc"), WidgetConfig.DEFAULT_TEXT_COLOR);
            widgetConfig.showMiniBorder = sharedPreferences.getBoolean(buildKey(widgetId, "smb"), true);
            widgetConfig.updateTime = sharedPreferences.getLong(buildKey(widgetId, "ut"), 0L);
            widgetConfig.visibilityType = sharedPreferences.getInt(buildKey(widgetId, "vt"), 0);
            return widgetConfig;
        }
    }

    // Provides a single value to the composition of the given content.
    public static final void composeItem(final ProvidedValue value, final Function2 content, final Composer composer, final int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** The same as composeItem, under the name ComposableLambdaImpl3 kind 5 calls. */
    public static final void provide(final ProvidedValue value, final Function2 content, final Composer composer, final int changed) {
        composeItem(value, content, composer, changed);
    }

    public static void setAppIcon(final Context context, final RemoteViews remoteViews, final PackageManager packageManager, final String s, final PendingIntent pendingIntent) {
        // Each call inflates a new icon view, so calling it once per app appends the icons in call
        // order.
        final RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), 2131493793);
        final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        // The grayscale bitmap is used only when high app usage is enabled and the reminder
        // manager reports negative remaining millis for package s. Otherwise the icon comes by
        // URI.
        if (AppUsageSettings.isHighAppUsageEnabled(context) && UsageReminderManager.getInstance(context).getRemainingMillis(context, s) < 0L) {
            remoteViews2.setImageViewBitmap(2131296312, AppUtils2.getGrayscaleIcon(context, s));
        }
        else {
            remoteViews2.setImageViewUri(2131296312, PackageHelper.getAppIconUri(context, packageManager, s));
        }
        remoteViews2.setOnClickPendingIntent(2131296312, pendingIntent);
        remoteViews.addView(2131296332, remoteViews2);
    }
}
