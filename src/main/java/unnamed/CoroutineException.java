/*
 * The completed-with-exception state of a coroutine (kotlinx's CompletedExceptionally under the
 * name the copied coroutine code uses): cause and whether the exception was handled.
 * ResumeException extends it for cancelled continuations.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

public class CoroutineException extends CompletedExceptionally {
    public CoroutineException(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
