/*
 * Declares one operation that turns a Continuation into a result object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueTransformer {
   Object transform(Continuation input);
}
