/*
 * Stand-in for kotlinx.coroutines.internal.ThreadState (private): the thread-context elements of one
 * context and the old value each returned from updateThreadContext, filled by StateFunction kind 18
 * and restored in reverse order by MergedStaticHelpers.restoreThreadContext2.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] elements;
    private int index;

    public ThreadContextState(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new ThreadContextElement[size];
    }

    public void append(ThreadContextElement element, Object value) {
        values[index] = value;
        elements[index] = element;
        index++;
    }
}
