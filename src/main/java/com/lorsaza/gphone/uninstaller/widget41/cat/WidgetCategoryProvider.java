/*
 * Broadcast receiver for the category widget that passes each lifecycle event to background work
 * instead of doing it on the receiver thread. Delete, restore, options and update events launch
 * coroutine blocks carrying the application context. The first enable schedules the update worker,
 * and the last disable cancels the worker by tag and its always-pending unique work. Every
 * broadcast that the base class dispatches without throwing is also handed to
 * AppWidgetIdsProvider.
 */
package com.lorsaza.gphone.uninstaller.widget41.cat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppDispatchers;
import unnamed.AppWidgetIdsProvider;
import unnamed.CancelByTagTask;
import unnamed.CategoryWidgetHelper;
import unnamed.ConfigFlag;
import unnamed.ContextCallback;
import unnamed.OperationUtils;
import unnamed.OptionsChangedBlock;
import unnamed.ReceiverCoroutines;
import unnamed.WidgetDeleteBlock;
import unnamed.WidgetListener;
import unnamed.WidgetRestoreContinuation;
import unnamed.WidgetUpdateCoroutine;
import unnamed.WorkManagerHandle;
import unnamed.WorkManagerUtils;

public final class WidgetCategoryProvider extends AppWidgetProvider {
  public static long lastUpdateMillis;
  public static final CategoryWidgetHelper defaults = new CategoryWidgetHelper((byte) 7);
  public static final WidgetListener listener = new WidgetListener((byte) 4);

  @Override
  public final void onDeleted(Context context, int[] appWidgetIds) {
    // The application context is passed on because the receiver's own context is not meant to be
    // used after onReceive returns.
    Context applicationContext = context.getApplicationContext();
    ReceiverCoroutines.launchOn(this, AppDispatchers.IO,
        new WidgetDeleteBlock((byte) 0, null, applicationContext, appWidgetIds));
  }

  @Override
  public final void onDisabled(Context context) {
    WorkManagerHandle workManager = WorkManagerUtils.getInstance(context);
    // Any failure while cancelling by tag is swallowed, so the unique-work cancel below still
    // runs.
    try {
      OperationUtils.launch(workManager.config.tracer, "CancelWorkByTag_WidgetCategoryUpdateWorker",
          workManager.taskExecutor.serialExecutor,
          new CancelByTagTask(workManager, "WidgetCategoryUpdateWorker"));
    } catch (Throwable ignore) {
    }
    WorkManagerUtils.cancelUniqueWork(WorkManagerUtils.getInstance(context), "WidgetCategoryUpdateWorker_AlwaysPending");
  }

  @Override
  public final void onEnabled(Context context) {
    ConfigFlag.scheduleWidgetCategoryWorker(context);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // If the base dispatch throws, the intent is dropped and the extra handling below is skipped.
    try {
      super.onReceive(context, intent);
    } catch (Throwable ignore) {
      return;
    }
    AppWidgetIdsProvider.handleIntent(intent, new ContextCallback(context, (byte) 5));
  }

  @Override
  public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int nAppWidgetId,
      Bundle newOptions) {
    // A null options bundle launches no work.
    if (null == newOptions) {
      return;
    }
    Context applicationContext = context.getApplicationContext();
    ReceiverCoroutines.launch(this,
        new OptionsChangedBlock(applicationContext, nAppWidgetId, newOptions, null, (byte) 0));
  }

  @Override
  public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    Context applicationContext = context.getApplicationContext();
    // Restore runs on the IO dispatcher with both the old and the new id arrays.
    ReceiverCoroutines.launchOn(this, AppDispatchers.IO,
        new WidgetRestoreContinuation(applicationContext, oldWidgetIds, newWidgetIds, null, (byte) 0));
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // A null or empty id array launches no work.
    if (null == appWidgetIds || 0 == appWidgetIds.length) {
      return;
    }
    Context applicationContext = context.getApplicationContext();
    ReceiverCoroutines.launch(this,
        new WidgetUpdateCoroutine((byte) 0, null, applicationContext, appWidgetIds));
  }
}
