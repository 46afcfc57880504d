/*
 * Keeps an iteration's state across resumptions, including the iterator, the item list, the
 * current token and the key. Each resume stores the result, sets the sign bit of label and passes
 * owner and this frame to a static foq method.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ResumableIteration extends InterceptedContinuation {
    public Object result;
    public final foq owner;
    public int label;
    public Iterator iterator;
    public gir collector;
    public List items;
    public Token current;
    public String key;

    public ResumableIteration(foq owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return foq.欞(this.owner, null, this);
    }
}
