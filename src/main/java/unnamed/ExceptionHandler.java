/*
 * A keyed item that handles an exception raised within a given ana context. Handling may throw
 * reflective access or invocation exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public  interface ExceptionHandler extends KeyedItem {
    public abstract void handleException(final CoroutineContext coroutineContext, final Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
