/*
 * updateThreadContext returns the old state that restoreThreadContext later receives back.
 * The state of several thread-context elements at once (kotlinx ThreadState): PlaceUtils.prepareContext
 * builds it for a count of elements, ComposeContentLambda3 fills savers/values one by one, and
 * restoreThreadContext restores them from the last to the first.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextHolder
{
	public final CoroutineContext context;
	public final Object[] values;
	public final ThreadContextSaver[] savers;
	public int index;

	public ThreadContextHolder(int n, CoroutineContext context) {
		this.context = context;
		this.values = new Object[n];
		this.savers = new ThreadContextSaver[n];
	}

	public Object updateThreadContext(CoroutineContext context) { return this; }

	public void restoreThreadContext(CoroutineContext context, Object oldState) { for (int i = savers.length - 1; i >= 0; i--) { if (savers[i] != null) savers[i].restoreThreadContext(context, values[i]); } }
}
