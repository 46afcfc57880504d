/*
 * A mutable one-value cell, the kotlin.jvm.internal.Ref.ObjectRef role: lambdas and loops that share a
 * variable read and write `value` (ComposeUtilsKt.mergeContexts, ActionLambda2, PoolWorker.stealResult,
 * DispatchingLambda, SwitchTask, ThrowingEmitter, SyncStateJob, FocusTargetNode). Its other merged roles
 * (the GMS listener holder's listener/key/lock, CoroutineUtils' timeout handle, ComponentHolder2's executor,
 * TextSelectionMenuBuilder's target) are not in it: their owners add them.
 */
package unnamed;

public final class ListenerHolder {
    public Object value;

    /** GMS listener-holder role (ComponentHolder2's location fallback): the executor the listener runs on and its key. */
    public Object executor;
    public Object key;

    /** GMS ListenerHolder role (TaggedRunnable kinds 22/23): the listener, called under lock. */
    public final Object lock = new Object();
    public Object listener;

    /** SwitchTask kind 14: the owner of the cached ruler scopes (a KeyframeCacheOwner). */
    public Object target;

    public ListenerHolder() {
    }
}
