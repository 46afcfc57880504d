/*
 * App-widget provider for the most-used-apps widget. Each lifecycle callback hands its work to a
 * background job or to WidgetMUAUpdateWorker, passing the application context. dumpWidgets writes a text report of
 * every placed instance, reading the same per-id "widget_mua" preferences that the configuration
 * screen saves. When the last instance is removed, onDisabled cancels the tagged and unique update
 * work by name.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua;

import android.content.Intent;

import android.content.ComponentName;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import androidx.work.WorkManager;

import kotlinx.coroutines.Dispatchers;

import unnamed.AppWidgetIdsProvider;
import unnamed.ReceiverCoroutineLauncher;
import unnamed.DebugLogUtil;
import unnamed.MuaSettingsRestorer;
import unnamed.UsageWidgetUpdater;
import unnamed.WidgetRestoreContinuation;
import unnamed.WidgetUpdateContinuation2;
import unnamed.WidgetUpdateCoroutine;

public final class WidgetMUAProvider extends AppWidgetProvider {
    public static void dumpWidgets(Context context, StringBuilder dumped) {
        final int[] ids = AppWidgetIdsProvider.getWidgetIds(context, WidgetMUAProvider.class);

        // A null id array is treated as zero widgets, so the loop below is skipped and only the
        // count is written.
        final int numIds = null == ids ? 0 : ids.length;
        DebugLogUtil.appendSection(dumped, "most used apps widgets");
        DebugLogUtil.appendEntry(dumped, "num", numIds, false, null);

        if (numIds > 0) {
            for (int id : ids) {
                final MuaSettingsRestorer muaPrefs = MuaSettingsRestorer.load(context.getSharedPreferences(
                        "widget_mua", Context.MODE_PRIVATE), id);

                String btnSize;
                // Known sizes map to names. Any other stored value is printed as its raw number,
                // so 5 appears as "5".
                switch (muaPrefs.buttonStyle) {
                    case 1: {
                        btnSize = "medium";
                        break;
                    }
                    case 2: {
                        btnSize = "large";
                        break;
                    }
                    case 0: {
                        btnSize = "normal";
                        break;
                    }
                    default: {
                        btnSize = "" + muaPrefs.buttonStyle;
                        break;
                    }
                }

                // Each widget produces three lines, each ending in "$\n": its id and size, its
                // column and row counts, and its min-max size.
                dumped.append("#").append(id).append(", btn size=")
                        .append(btnSize).append("$\n")
                        .append("  col=").append(muaPrefs.columnCount).append(" row=").append(muaPrefs.rowCount).append("$\n")
                        .append("  w,h=(").append(muaPrefs.minWidth).append(',').append(muaPrefs.minHeight)
                        .append(")-(").append(muaPrefs.maxWidth).append(',').append(muaPrefs.maxHeight).append(")$\n");
            }
        }
    }

    public static final int REVISION = 0;

    /** The same zero under the name UsageWidgetUpdater reads (its class-init read of this provider). */
    public static final int WIDGET_CODE = REVISION;

    /**
     * Asks every most-used-apps widget to redraw through the launcher's update broadcast; nothing is
     * sent when no widget is placed.
     */
    public static void refresh(Context context) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        final int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetMUAProvider.class));
        if (ids == null || ids.length == 0) {
            return;
        }
        final Intent update = new Intent(context, WidgetMUAProvider.class);
        update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(update);
    }

    @Override
    public void onEnabled(Context context) {
        // The always-pending work keeps WorkManager's reschedule receiver enabled while widgets
        // are placed; onDisabled cancels it again.
        WidgetMUAUpdateWorker.scheduleAlwaysPending(context);
        // Starts (or stops, when nothing needs the list) the hourly and daily MUA list jobs.
        com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker.Companion.ScheduleOrCancel(context);
    }

    @Override
    public void onDisabled(Context context) {
        // The same scheduler call as in onEnabled is made first. After that, work tagged
        // "WidgetMUAUpdateWorker" and the unique "…_AlwaysPending" work are cancelled.
        // The MUA list jobs stop unless the notification, the find-apps widget or the bubble still need them.
        com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker.Companion.ScheduleOrCancel(context);
        final WorkManager workManager = WorkManager.getInstance(context);
        // Any failure while cancelling by tag is swallowed, so the unique-work cancellation below
        // still runs.
        try {
            workManager.cancelAllWorkByTag("WidgetMUAUpdateWorker");
        } catch (Throwable e) {
            // cancelling is best effort
        }
        WorkManager.getInstance(context).cancelUniqueWork("WidgetMUAUpdateWorker_AlwaysPending");
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null or empty id array means nothing to update, so no coroutine is started.
        if (null == appWidgetIds || 0 == appWidgetIds.length) {
            return;
        }

        final Context appCtx = ctx.getApplicationContext();
        ReceiverCoroutineLauncher.launch(
                this, new WidgetUpdateContinuation2((byte) 1, null, appCtx, appWidgetIds));
    }

    @Override
    public void onDeleted(Context ctx, int[] appWidgetIds) {
        final Context appCtx = ctx.getApplicationContext();
        // Unlike onUpdate, the deleted-id array is passed on without a null or empty check.
        ReceiverCoroutineLauncher.launchIn(
                this, Dispatchers.getIO(), new WidgetUpdateCoroutine((byte) 1, null, appCtx, appWidgetIds));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A null options bundle is ignored, and no work is started for that widget.
        if (null == newOptions) {
            return;
        }

        final Context appCtx = context.getApplicationContext();
        ReceiverCoroutineLauncher.runAsync(this, () -> {
            final MuaSettingsRestorer settings = MuaSettingsRestorer.load(
                    appCtx.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), appWidgetId);
            // Only a real size change queues a redraw.
            if (UsageWidgetUpdater.readMuaOptions(appCtx, settings, newOptions)) {
                WidgetMUAUpdateWorker.enqueueUpdate(appCtx, new int[] { appWidgetId });
            }
        });
    }

    @Override
    public void onRestored(Context ctx, int[] oldWidgetIds, int[] newWidgetIds) {
        final Context appCtx = ctx.getApplicationContext();
        // Both id arrays are passed together, so the continuation can pair each old id with its
        // new one after a restore.
        ReceiverCoroutineLauncher.launch(
                this, new WidgetRestoreContinuation(appCtx, oldWidgetIds, newWidgetIds, null, (byte) 2));
    }
}
