/*
 * Carries state for AdHelper.runAllAdCallbacks across suspension: a list and iterator, a
 * continuation, a result and a label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation9 extends ContinuationImpl {
    public final AdHelper owner;
    public ArrayList items;
    public Iterator iterator;
    public ListenerHolder continuation;
    public Object result;
    public int label;

    public SuspendContinuation9(AdHelper adHelper, Continuation continuationImpl22) {
        super(continuationImpl22);
        this.owner = adHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdHelper adHelper = this.owner;
        this.result = obj;
        // Sets the sign bit of label, then re-enters runAllAdCallbacks with this object instead of
        // fresh arguments.
        this.label |= Integer.MIN_VALUE;
        return adHelper.runAllAdCallbacks(null, null, this);
    }
}
