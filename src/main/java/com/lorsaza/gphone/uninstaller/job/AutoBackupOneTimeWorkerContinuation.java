/*
 * Continuation for the suspending AutoBackupOneTimeWorker.runWork. It keeps the resumed result and
 * the state label across suspension. On resume, invokeSuspend stores the result and calls runWork
 * again with this same object. appContext is not set here.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class AutoBackupOneTimeWorkerContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final AutoBackupDailyWorker.AutoBackupOneTimeWorker worker;
  public Context appContext;

  public AutoBackupOneTimeWorkerContinuation(final AutoBackupDailyWorker.AutoBackupOneTimeWorker worker,
      final Continuation continuation) {
    super(continuation);
    this.worker = worker;
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NonNull final Object result) {
    this.result = result;
    // Sets the sign bit of label. Under the Kotlin coroutine convention, this marks the call into
    // runWork as a resume of this continuation.
    label |= Integer.MIN_VALUE;
    return worker.runWork(this);
  }
}
