/*
 * Keeps the state of AdAndBillingCallbacks.bindViews across suspension: two views, a label and the
 * resumed result. invokeSuspend stores the result and calls bindViews again with this object.
 */
package unnamed;

import android.view.View;

public final class BindViewsContinuation extends ahs {
    public View secondView;
    public Object result;
    public int label;
    public final AdAndBillingCallbacks owner;
    public View firstView;

    public BindViewsContinuation(AdAndBillingCallbacks owner, ahs completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed
        this.label |= 0x80000000;
        return AdAndBillingCallbacks.bindViews(this.owner, this);
    }
}
