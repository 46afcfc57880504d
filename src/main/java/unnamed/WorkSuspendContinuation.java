/*
 * Resumption object for MuaWidgetUpdater.update. On resume it stores the outcome, sets the top bit
 * of label and calls update again with null arguments and itself, leaving update to continue from
 * the fields held here.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

public final class WorkSuspendContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public final MuaWidgetUpdater owner;
    public Context context;
    public int[] ids;
    public WorkManagerImpl workManager;

    public WorkSuspendContinuation(MuaWidgetUpdater updater, InterceptedContinuation continuation){
        super(continuation);
        this.owner = updater;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= 0x80000000;
        MuaWidgetUpdater updater = this.owner;
        return updater.update(null, null, this);
    }
}
