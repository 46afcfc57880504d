/*
 * Declares a single-method callback that takes an event and a continuation object and returns an
 * Object.
 */
package unnamed;

import dramerex.ey3;

public interface AdCallback {
   Object handle(ey3 event, SuspendLambdaBase continuation);
}
