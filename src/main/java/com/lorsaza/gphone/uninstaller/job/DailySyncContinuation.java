/*
 * Continuation for the suspending AutoBackupScheduler.scheduleBackup. It keeps the resumed result
 * and the state label. On resume, invokeSuspend calls scheduleBackup again with a null first
 * argument and this object. The job and appContext fields are not used here.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

public final class DailySyncContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final AutoBackupScheduler sync;
  public WorkManagerImpl job;
  public Context appContext;

  public DailySyncContinuation(final AutoBackupScheduler sync, final Continuation continuation) {
    super(continuation);
    this.sync = sync;
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NonNull final Object result) {
    this.result = result;
    // Sets the sign bit of label. Under the Kotlin coroutine convention, this marks the call into
    // scheduleBackup as a resume.
    label |= Integer.MIN_VALUE;
    return sync.scheduleBackupWork(null, this);
  }
}
