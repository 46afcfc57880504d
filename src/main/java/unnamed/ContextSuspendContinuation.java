/*
 * Continuation object for the suspending scheduleRebuildPkg call of AppUsageSettings. Its fields
 * keep that call's locals and state label across suspensions, and resuming it calls back into
 * scheduleRebuildPkg with itself.
 */
package unnamed;

import android.content.Context;

public final class ContextSuspendContinuation extends ContinuationImpl2 {
    public Context context;
    public Object result;
    public int label;
    public wu0 job;
    public final AppUsageSettings owner;

    public ContextSuspendContinuation(AppUsageSettings appUsageSettings, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = appUsageSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleRebuildPkg(null, this);
    }
}
