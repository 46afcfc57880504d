/*
 * Continuation for the suspending ExportOneTimeScheduler.scheduleExport. It keeps the resumed
 * result and the state label. On resume, invokeSuspend calls scheduleExport again with a null
 * first argument and this object. The job and appContext fields are not used here.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

public final class DailyTaskContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ExportOneTimeScheduler task;
  public WorkManagerImpl job;
  public Context appContext;

  public DailyTaskContinuation(final ExportOneTimeScheduler task, final Continuation continuationImpl) {
    super(continuationImpl);
    this.task = task;
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NonNull final Object result) {
    this.result = result;
    // Sets the sign bit of label. Under the Kotlin coroutine convention, this marks the call into
    // scheduleExport as a resume.
    label |= Integer.MIN_VALUE;
    return task.schedule(null, this);
  }
}
