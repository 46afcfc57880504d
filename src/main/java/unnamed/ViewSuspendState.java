/*
 * Continuation object for a suspending call to owner.inflateUsageChart, carrying two views, a
 * state word and the last result across suspension.
 */
package unnamed;

import android.view.View;

public final class ViewSuspendState extends ContinuationImpl2 {
    
    public View anchorView;
    
    public View targetView;
    
    public int state;
    
    public final ComponentHolder2 owner;
    
    public Object result;

    public ViewSuspendState(ComponentHolder2 owner, ContinuationImpl2 completion)  {
        super(completion);
        this.owner = owner;
    }

    /**
     * On resume it stores the result, sets the sign bit of state, then calls inflateUsageChart
     * again with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.inflateUsageChart(this);
    }
}
