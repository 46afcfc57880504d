/*
 * Declares two calls that take a coroutine context: updateThreadContext returns an Object, and
 * restoreThreadContext takes one back as oldState.
 */
package unnamed;

public abstract interface ThreadContextSaver extends KeyedItem {

  public abstract Object updateThreadContext(final kotlin.coroutines.CoroutineContext context);

  public abstract void restoreThreadContext(final kotlin.coroutines.CoroutineContext context, Object oldState);

}
