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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class AutoBackupOneTimeWorkerCoroutine extends SuspendLambda implements BinaryInvoker {

  public final Context appContext;

  public AutoBackupOneTimeWorkerCoroutine(final Context $appContext, final Continuation $completion) {
    super(2, $completion);
    appContext = $appContext;
  }

  @NotNull
  @Override
  public final Continuation create(Object value, @NotNull final Continuation $completion) {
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
    return ((AutoBackupOneTimeWorkerCoroutine) create(coroutineScope, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NotNull Object $result) {
    // A failed result is rethrown here, so the backup never starts after an earlier failure.
    ResultKt.throwOnFailure($result);
    return AutoBackupDailyJobs.INSTANCE.doDailyBackup(appContext, "AutoBackupOneTimeWorker");
  }
}
