/*
 * updateThreadContext returns the old state that restoreThreadContext later receives back.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ThreadContextHolder extends BaseCallback
{
	Object updateThreadContext(CoroutineContext context);

	void restoreThreadContext(CoroutineContext context, Object oldState);
}
