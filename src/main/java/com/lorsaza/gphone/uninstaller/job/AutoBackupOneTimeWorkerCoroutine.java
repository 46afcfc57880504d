/*
 * A two-argument suspend lambda that runs the daily backup for appContext. invoke casts the scope,
 * creates a fresh instance bound to the given completion and starts it with Unit. invokeSuspend
 * rethrows a failed incoming result. Otherwise it returns AutoBackupTasks.doDailyBackup, called
 * with the caller tag "AutoBackupOneTimeWorker".
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BinaryInvoker;
import unnamed.CoroutineScope;
import unnamed.ResultKt;
import unnamed.ResumableContinuation2;
import unnamed.SuspendLambdaBase;
import unnamed.Unit;

public final class AutoBackupOneTimeWorkerCoroutine extends SuspendLambdaBase implements BinaryInvoker {

  public final Context appContext;

  public AutoBackupOneTimeWorkerCoroutine(final Context $appContext, final ResumableContinuation2 $completion) {
    super(2, $completion);
    appContext = $appContext;
  }

  @NotNull
  @Override
  public final ResumableContinuation2 create(@NotNull final ResumableContinuation2 $completion, Object value) {
    // The value argument is ignored. Each call builds a new instance that shares only appContext,
    // so no coroutine state carries over between runs.
    return new AutoBackupOneTimeWorkerCoroutine(appContext, $completion);
  }

  @Nullable
  @Override
  public final Object invoke(Object scope, Object completion) {
    final CoroutineScope coroutineScope = (CoroutineScope) scope;
    // The cast throws ClassCastException if scope is not a CoroutineScope. Beyond that, the scope
    // is not used.
    return ((AutoBackupOneTimeWorkerCoroutine) create((ResumableContinuation2) completion, coroutineScope))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NotNull Object $result) {
    // A failed result is rethrown here, so the backup never starts after an earlier failure.
    ResultKt.throwOnFailure($result);
    return AutoBackupTasks.doDailyBackup(appContext, "AutoBackupOneTimeWorker");
  }
}
