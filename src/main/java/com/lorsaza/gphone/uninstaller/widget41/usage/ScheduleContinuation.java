/*
 * Keeps the suspended state of the companion's Schedule call, so that on resumption the stored
 * result and a flagged label are passed back into Schedule with this continuation.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage;

import android.content.Context;

import unnamed.ajt;
import unnamed.hah;
import unnamed.itz;

/**
 * Continuation class for WidgetUsageUpdateWorker.Companion.Schedule.
 */
@hah(c = "com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker$Companion", f = "WidgetUsageUpdateWorker.kt", l = {24}, m = "Schedule")
public final class ScheduleContinuation extends ajt {
    // Locals saved across the suspension point so Schedule can restore them when it resumes.
    public Context L$0;
    public WidgetUsageUpdateWorker.Companion L$1;
    public int[] L$2;
    public int label;
    public Object result;
    public final WidgetUsageUpdateWorker.Companion this$0;

    public ScheduleContinuation(WidgetUsageUpdateWorker.Companion companion, itz<? super ScheduleContinuation> continuation) {
        super((itz) continuation);
        this.this$0 = companion;
    }

    @Override
    public final Object 蠰(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label while its lower bits keep the resume state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.Schedule(null, this, null);
    }
}
