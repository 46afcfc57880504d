/*
 * Holds the paused state of the companion's scheduleWork suspend call. It keeps a companion
 * reference, slots for a Context, input Data, WorkManagerImpl and the last result, and an integer
 * label. On resumption it records the result, marks the label and calls scheduleWork again,
 * passing itself.
 */
package com.lorsaza.gphone.uninstaller.io;

import android.content.Context;

import androidx.work.Data;
import androidx.work.impl.WorkManagerImpl;

import unnamed.Continuation4;
import unnamed.ResolvingDelegate;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.io.ImportExportWorker$Companion", f = "ImportExportWorker.kt", l = {240}, m = "__Schedule")
public final class ScheduleContinuation extends ResolvingDelegate {
    public final ImportExportWorker.Companion companion;
    public Context context;
    public Data inputData;
    public Object result;
    public WorkManagerImpl workManager;
    public int label;

    public ScheduleContinuation(ImportExportWorker.Companion companion1, Continuation4<? super ScheduleContinuation> continuation) {
        super((Continuation4) continuation);
        companion = companion1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR keeps the low bits and sets only the sign bit, so a label of 1 becomes
        // -2147483647.
        label |= Integer.MIN_VALUE;
        return ImportExportWorker.Companion.scheduleWork(companion, null, null, this);
    }
}
