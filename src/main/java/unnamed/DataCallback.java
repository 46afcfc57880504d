/*
 * Callback contract: accept a value, or create an object for a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface DataCallback {
    void accept(Object obj);
    Object createFor(Continuation source);
}
