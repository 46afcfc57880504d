/*
 * Resumption frame for AutoBackupOneTimeWorker.runWork. It holds the worker, the state label and
 * the last resumed value, and on resume calls runWork again with itself.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;

import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class AutoBackupWorkContinuation extends ContinuationImpl {
    public int label;

    public final AutoBackupDailyWorker.AutoBackupOneTimeWorker worker;

    @Nullable
    public Context context;

    @Nullable
    public Object result;

    public AutoBackupWorkContinuation(AutoBackupDailyWorker.AutoBackupOneTimeWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // This same frame goes back to runWork, carrying the stored label and result.
        return this.worker.runWork(this);
    }
}
