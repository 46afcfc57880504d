/*
 * Continuation for WidgetSupport.fetchPackageManagerStatus: on resumption it saves the incoming
 * result, sets the sign bit of label, and calls fetchPackageManagerStatus again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetSupport widgetSupport;

    public ResultContinuation5(WidgetSupport owner, Continuation completion) {
        super(completion);
        this.widgetSupport = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.widgetSupport.fetchPackageManagerStatus(null, this);
    }
}
