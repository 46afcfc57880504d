/*
 * Home-screen widget that shows whether the usage-v2 option is on and lets the user flip it.
 * updateWidget builds the RemoteViews: the image and tint follow the preference, two views open
 * the main window on its default tab, and the image sends a broadcast to MainRecv asking for the
 * opposite state. onUpdate refreshes the IDs the system passes in. The option-changed broadcast
 * handled in onReceive refreshes every placed instance found by getWidgetIds.
 */
package com.lorsaza.gphone.uninstaller.widget41;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import unnamed.AppBase;
import unnamed.Constants;
import unnamed.ColorMath;
import unnamed.DebugLogUtil;
import unnamed.AppUtils;
import unnamed.ObjectUtils;

public final class EnableTrackUsage1x1WidgetProvider extends AppWidgetProvider {
    public static int[] getWidgetIds(Context context) {
        int[] widgetIds = null;
        try {
            widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, EnableTrackUsage1x1WidgetProvider.class));
        } catch (Exception ex) {
            // ignored
        }

        // A failed lookup and an empty result both give null, so callers test only for null.
        if (widgetIds == null || widgetIds.length <= 0) {
            return null;
        }

        return widgetIds;
    }

    public static void updateWidget(Context context, AppWidgetManager mgr, int appWidgetId) {
        final boolean v2Enabled = PrefWnd.isAppUsageV2Enabled();
        // Uses the accent color when the option is on and a fixed resource color otherwise.
        final int color = v2Enabled ? ColorMath.getAccentColor(context) : context.getColor(2131099844);

        final var views = new RemoteViews(context.getPackageName(), 2131494481);
        views.setImageViewResource(2131297373, v2Enabled ? 2131231030 : 2131231029);
        // The color's alpha channel is applied through setAlpha, separately from the color filter.
        views.setInt(2131296420, "setAlpha", Color.alpha(color));
        views.setInt(2131296420, "setColorFilter", ColorMath.withAlpha(color, 1.0f));

        // Open app with default tab
        Intent intent = new Intent(context, ObjectUtils.createDefault().mainWndClass);
        intent.putExtra(Constants.EXTRA_OPEN_TAB, 0);
        // Stores the intent's URI form, extras included, as its data. PendingIntent matching
        // compares data but not extras, so intents with different extras get separate
        // PendingIntents.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        final PendingIntent openAppPending = AppUtils.getActivityIntent(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(2131297945, openAppPending);
        views.setOnClickPendingIntent(2131297947, openAppPending);

        // Click image by widget ID to set option.
        intent = new Intent(context, MainRecv.class);
        intent.setAction("com.lorsaza.gphone.uninstaller.ManuallyEnableTrackUsageOption");
        // Asks for the inverse of the current state, so a tap toggles it.
        intent.putExtra("eb", !v2Enabled);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data now includes the widget ID and the requested state, so each widget gets its own
        // broadcast PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setOnClickPendingIntent(2131297375, AppUtils.getBroadcastIntent(context, intent));

        mgr.updateAppWidget(appWidgetId, views);
    }

    public static void dumpInfo(Context ctx, StringBuilder dest) {
        int[] numWidgets;
        final int w = ((numWidgets = getWidgetIds(ctx)) == null ? 0 : numWidgets.length);
        DebugLogUtil.appendSection(dest, "enable track usage 1x1 widgets");
        DebugLogUtil.appendEntry(dest, "num", w,
                false, null);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (ctx == null || ctx.getResources() == null || intent == null) {
            return;
        }

        final String action = intent.getAction();
        // A null or empty action is ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if ("com.lorsaza.gphone.uninstaller.ActionTrackUsageOptionChanged".equals(action)) {
            final int[] ids = getWidgetIds(ctx);
            final int len = ids == null ? 0 : ids.length;
            if (len > 0) {
                AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
                for (int i = 0; i < len; ++i) {
                    updateWidget(ctx, mgr, ids[i]);
                }
            }
        } else {
            // Every other action goes to the default AppWidgetProvider dispatch, which can call
            // onUpdate; any exception it throws is swallowed.
            try {
                super.onReceive(ctx, intent);
            } catch (Exception ex) {
                // ignored
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (final int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
