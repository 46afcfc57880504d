/*
 * Keeps the result, label and item list that SocketPlatform.queryItems needs between suspensions.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link SocketPlatform#queryItems}. */
public final class ContextLoadContinuation extends ContinuationImpl {
    public final SocketPlatform owner;
    public Object result;
    public int label;
    public ArrayList items;

    public ContextLoadContinuation(SocketPlatform owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters queryItems with a null argument and this object, marking label with its sign
        // bit first.
        return owner.queryItems(null, this);
    }
}
