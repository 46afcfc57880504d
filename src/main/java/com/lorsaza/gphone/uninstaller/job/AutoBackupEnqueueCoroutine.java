/*
 * Suspend lambda of arity two that runs the one-time daily backup for a captured Context. invoke
 * builds a fresh instance bound to the same context and the given completion, then starts it with
 * Unit. invokeSuspend rethrows a failed resume value and returns what
 * AutoBackupDailyHelper.runDailyBackup yields for the context and the worker tag.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AritySuspendLambda;
import unnamed.ContextProvider;
import kotlin.jvm.functions.Function2;
import unnamed.ProxyBillingResultHandler;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class AutoBackupEnqueueCoroutine extends AritySuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public AutoBackupEnqueueCoroutine(Context context, Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    @Override
    @NonNull
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        return new AutoBackupEnqueueCoroutine(this.$context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope must be a ContextProvider, or this cast throws ClassCastException.
        return ((AutoBackupEnqueueCoroutine) this.create((ContextProvider) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object value) {
        ResultKt.throwOnFailure(value);
        ProxyBillingResultHandler logger = AutoBackupDailyWorker.WORK_LIMITER;
        return AutoBackupDailyHelper.runDailyBackup(this.$context, "AutoBackupOneTimeWorker");
    }
}
