/*
 * Stand-in for the Compose-internal pointer action ActionLambda2 kind 26 launches (SuspendingAction kind 18): a
 * suspending action (run takes the continuation, as a suspend function does from Java).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ActionSource {
    Object run(Continuation continuation);
}
