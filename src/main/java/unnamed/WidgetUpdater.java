/*
 * Asks the app widgets of one provider class to redraw, by sending it the standard update
 * broadcast with all of its widget ids.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void update(Context context, Class<?> providerClass) {
        final int[] ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(new ComponentName(context, providerClass));
        if (ids == null || ids.length == 0) {
            return;
        }
        final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(context, providerClass);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    // Redraws one Glance widget (app widget id appWidgetId); the suspend call in its compiled form
    // (ActionCoroutine kind 0): returns COROUTINE_SUSPENDED when it suspends.
    public static Object update(GlanceAppWidget widget, Context context, int appWidgetId, Continuation<? super Unit> continuation) {
        return widget.update(context, new GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId), continuation);
    }
}
