/*
 * Continuation for the suspending AutoExportOneTimeWorker.runWork. It holds the resumed result,
 * the state label and an appContext slot across suspension. On resume, invokeSuspend stores the
 * result and calls runWork again with this same object.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class AutoExportOneTimeWorkerContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final AutoExportDailyWorker.AutoExportOneTimeWorker worker;
  public Context appContext;

  public AutoExportOneTimeWorkerContinuation(final AutoExportDailyWorker.AutoExportOneTimeWorker worker,
      final Continuation continuationImpl) {
    super(continuationImpl);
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
