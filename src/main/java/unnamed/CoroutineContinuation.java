/*
 * Resumption state for ManagePinnedAppsViewModel.refreshAppIcons; it keeps the last result, the step label
 * and a Context across suspensions.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ManagePinnedAppsViewModel owner;
    public Context context;

    public CoroutineContinuation(ManagePinnedAppsViewModel owner, Continuation kContinuation) {
        super(kContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumed call before refreshAppIcons is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return ManagePinnedAppsViewModel.refreshAppIcons(owner, null, this);
    }
}
