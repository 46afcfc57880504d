/*
 * Runs as a one-off background worker that refreshes the most-used-apps data through the AppHolder
 * singleton. ConfigFlag.canRunTask gates the run. When it refuses, the worker cancels its own
 * update work and reports failure. Unlike the daily refresh worker, it does not touch widgets. The
 * result is logged with the work id.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker;

import java.util.UUID;

import unnamed.AppHolder;
import unnamed.CallbackAdapter;
import unnamed.ConfigFlag;
import unnamed.DebugLog;
import unnamed.ResumableContinuation2;
import unnamed.WorkFailure;
import unnamed.WorkOutcome;

public final class UpdateMostUsedAppsWorker extends blBaseCoroutineWorker {
  public static final ConfigFlag updateTask = new ConfigFlag((byte) 6);
  public static final CallbackAdapter updateSchedule = new CallbackAdapter((byte) 5);

  public UpdateMostUsedAppsWorker(@NonNull final Context context,
      @NonNull final WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Nullable
  @Override
  public final Object runWork(@NonNull final ResumableContinuation2 continuation) {
    final Context context = mAppContext;
    final WorkOutcome result;
    // Cancelling the update work when the task is not allowed keeps queued runs from repeating the
    // check. The failure result ends this run.
    if (!ConfigFlag.canRunTask(context, "UpdateMostUsedAppsWorker", true)) {
      ConfigFlag.cancelUpdateWork(context);
      result = new WorkFailure();
    } else {
      AppHolder.INSTANCE.refreshMostUsedApps(context, false);
      result = WorkOutcome.success();
    }
    final UUID uuid = mWorkerParams.mId;
    DebugLog.log(context, "UpdateMostUsedAppsWorker run work done, " + result + ", #" + uuid);
    return result;
  }
}
