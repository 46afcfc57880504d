/*
 * A Flow2 that can produce another Flow2 from a coroutine context and two integers.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ResultResolver extends Flow2 {

    Flow2 resolve(CoroutineContext coroutineContext, int i, int j);
}
