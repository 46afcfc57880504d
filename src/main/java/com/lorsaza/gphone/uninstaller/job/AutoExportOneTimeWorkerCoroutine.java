/*
 * A two-argument suspend lambda that runs the automatic export for appContext. invoke casts the
 * scope, creates a fresh instance bound to the given completion and starts it with Unit.
 * invokeSuspend rethrows a failed incoming result. Otherwise it returns
 * AutoExportTasks.runAutoExport, called with the caller tag "AutoExportOneTimeWorker".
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

public final class AutoExportOneTimeWorkerCoroutine extends SuspendLambda implements BinaryInvoker {

  public final Context appContext;

  public AutoExportOneTimeWorkerCoroutine(final Context $appContext, final Continuation $completion) {
    super(2, $completion);
    appContext = $appContext;
  }

  @NotNull
  @Override
  public final Continuation create(Object value, @NotNull final Continuation $completion) {
    // The value argument is ignored. Each call builds a new instance that shares only appContext,
    // so no coroutine state carries over between runs.
    return new AutoExportOneTimeWorkerCoroutine(appContext, $completion);
  }

  @Nullable
  @Override
  public final Object invoke(Object scope, Object completion) {
    final CoroutineScope coroutineScope = (CoroutineScope) scope;
    // The cast throws ClassCastException if scope is not a CoroutineScope. Beyond that, the scope
    // is not used.
    return ((AutoExportOneTimeWorkerCoroutine) create(coroutineScope, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Nullable
  @Override
  public final Object invokeSuspend(@NotNull Object $result) {
    // A failed result is rethrown here, so the export never starts after an earlier failure.
    ResultKt.throwOnFailure($result);
    return AutoExportDailyHelper.runAutoExport(appContext, "AutoExportOneTimeWorker");
  }
}
