/*
 * Stand-in for the library's undispatched coroutine that saves a thread context to restore after
 * it resumes (kotlinx UndispatchedCoroutine role; unnamed/CoroutineContextHolder is the left-out
 * copy), as AppUtils.updateUndispatchedCompletion finds and fills it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface UndispatchedHolder {
    void setThreadContext(CoroutineContext context, Object oldValue);
}
