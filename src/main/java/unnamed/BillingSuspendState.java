/*
 * Continuation state for BaseGgFrgActivityHelper.waitForAnimations. On resume it stores the value,
 * sets the sign bit of resumeState and calls waitForAnimations again with itself as the
 * continuation.
 */
package unnamed;

import android.app.Activity;

public final class BillingSuspendState extends InterceptedContinuation {
    public Activity activity;
    public int resumeState;
    public Object result;
    public final BaseGgFrgActivityHelper owner;

    public BillingSuspendState(BaseGgFrgActivityHelper helper, InterceptedContinuation completion) {
        super(completion);
        this.owner = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return BaseGgFrgActivityHelper.waitForAnimations(this.owner, null, this);
    }
}
