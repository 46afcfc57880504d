/*
 * Resumption frame for the backup scheduling suspend call. It holds the state label, the resumed
 * value and two nullable slots, and on resume re-enters AutoBackupScheduler.scheduleBackupWork
 * with itself as the continuation.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.work.impl.WorkManagerImpl;

import unnamed.ProxyBillingResultHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutoBackupEnqueueContinuation extends ContinuationImpl {
    public int label;

    @Nullable
    public Context context;

    @Nullable
    public WorkManagerImpl workManager;

    @Nullable
    public Object result;

    public AutoBackupEnqueueContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        ProxyBillingResultHandler logger = AutoBackupDailyWorker.AutoBackupOneTimeWorker.WORK_LIMITER;
        // The first argument is null and this frame is the completion, so the scheduler receives
        // the stored label and result.
        return AutoBackupScheduler.INSTANCE.scheduleBackupWork(null, this);
    }
}
