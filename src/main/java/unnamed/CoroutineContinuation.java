/*
 * Resumption state for AppListViewModel2.refreshAppIcons; it keeps the last result, the step label
 * and a Context across suspensions.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppListViewModel2 owner;
    public Context context;

    public CoroutineContinuation(AppListViewModel2 owner, Continuation kContinuation) {
        super(kContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumed call before refreshAppIcons is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return AppListViewModel2.refreshAppIcons(owner, null, this);
    }
}
