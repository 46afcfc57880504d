/*
 * Keeps the result, label and item list that SocketPlatform.loadIntents needs between suspensions.
 */
package unnamed;

import java.util.ArrayList;

/** Continuation of {@link SocketPlatform#loadIntents}. */
public final class ContextLoadContinuation extends InterceptedContinuation {
    public final SocketPlatform owner;
    public Object result;
    public int label;
    public ArrayList items;

    public ContextLoadContinuation(SocketPlatform owner, InterceptedContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadIntents with a null argument and this object, marking label with its sign
        // bit first.
        return owner.loadIntents(null, this);
    }
}
