/*
 * The continuation frame for ActivityTokenHelper.lookupPlace. Its timestamp, two doubles and count
 * hold values across suspension. On resumption it stores the result, sets the sign bit of flags,
 * and calls lookupPlace again with null and zero arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsCoroutine extends ContinuationImpl {
    public Object result;
    public int flags;
    public final ActivityTokenHelper owner;
    public long timestamp;
    public double first;
    public double second;
    public int count;

    public ParamsCoroutine(ActivityTokenHelper activityTokenHelper, Continuation continuation) {
        super(continuation);
        this.owner = activityTokenHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.lookupPlace(null, 0.0, 0.0, 0, 0L, this);
    }
}
