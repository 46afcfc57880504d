package unnamed;

import android.content.Context;

/**
 * Continuation that carries storeFlag's state across a suspension and resumes it with the
 * delivered result.
 */
public final class AppSuspendContinuation extends InterceptedContinuation {
    public Context context;
    public Object result;
    public boolean sawException;
    public int label;
    public final WidgetPreferenceStore owner;

    public AppSuspendContinuation(WidgetPreferenceStore owner, InterceptedContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets storeFlag treat this call as a resume of this
        // continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeFlag(null, null, false, this);
    }
}
