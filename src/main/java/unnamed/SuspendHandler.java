/*
 * Callback that takes a node, an action and a continuation, and returns an Object.
 */
package unnamed;

public interface SuspendHandler extends Gettable {
    Object handle(hxp node, ActionLambda2 actionLambda2, kotlin.coroutines.Continuation continuationImpl2);
}
