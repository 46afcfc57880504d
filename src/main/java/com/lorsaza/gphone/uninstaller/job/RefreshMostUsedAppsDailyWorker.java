/*
 * Runs daily as a background worker and refreshes the most-used-apps data, then updates every
 * most-used-apps widget. ConfigFlag.canRunTask gates each run. When it refuses, the worker cancels
 * its own refresh work and reports failure instead of refreshing. Scheduling is delegated to
 * ConfigFlag.enqueueRefreshWorker with the optional daily trigger. Start and end are logged with
 * the work id so runs can be matched in the log.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker;

import java.util.UUID;

import unnamed.CallbackAdapter;
import unnamed.ConfigFlag;
import unnamed.DailyTimeTrigger;
import unnamed.DebugLog;
import unnamed.MostUsedAppsRefresher;
import unnamed.ResumableContinuation2;
import unnamed.WidgetMUAUpdater;
import unnamed.WorkFailure;
import unnamed.WorkOutcome;

public final class RefreshMostUsedAppsDailyWorker extends blBaseCoroutineDailyWorker {
  public static final ConfigFlag refreshTask = new ConfigFlag((byte) 2);
  public static final CallbackAdapter refreshSchedule = new CallbackAdapter((byte) 5);

  public RefreshMostUsedAppsDailyWorker(@NonNull final Context context,
      @NonNull final WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final void enqueue(@NonNull final Context ctx, @Nullable final DailyTimeTrigger trigger) {
    ConfigFlag.enqueueRefreshWorker(ctx, trigger);
  }

  @Nullable
  @Override
  public final Object runWork(@NonNull final ResumableContinuation2 continuation) {
    final UUID uuid = mWorkerParams.mId;
    final Context context = mAppContext;
    DebugLog.log(context, "RefreshMostUsedAppsDailyWorker run work #" + uuid);
    final WorkOutcome result;
    // When the task is not allowed, cancelling the refresh work stops further daily runs. The
    // failure result ends the current one.
    if (!ConfigFlag.canRunTask(context, "RefreshMostUsedAppsDailyWorker", true)) {
      ConfigFlag.cancelRefreshWork(context);
      result = new WorkFailure();
    } else {
      // refresh
      MostUsedAppsRefresher.refresh(context, false);
      // Widgets are updated only after the refresh so they show the new data.
      WidgetMUAUpdater.updateAllWidgets(context);
      result = WorkOutcome.success();
    }
    DebugLog.log(context, "RefreshMostUsedAppsDailyWorker run work done, " + result + ", #" + uuid);
    return result;
  }
}
