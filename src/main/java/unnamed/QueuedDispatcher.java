/*
 * Coroutine dispatcher that funnels every task through one TaskQueue, first moving to the IO
 * dispatcher when the handler holder says that is needed.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class QueuedDispatcher extends ContinuationInterceptor {
    public final TaskQueue queue = new TaskQueue();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        TaskQueue taskQueue = this.queue;
        MainDispatcher mainDispatcher = Dispatchers3.MAIN;
        HandlerHolder handlerHolder = DispatcherRegistry.INSTANCE.handlerHolder;
        CoroutineDispatchers2 dispatcher = CoroutineDispatchers2.IO;
        if (handlerHolder.needsDispatch(dispatcher)) {
            handlerHolder.postTo(dispatcher, new DelayedRunnable(11, taskQueue, runnable));
            return;
        }
        // A queue in forceDrain state, or one refusing the task, drops it without draining.
        if (taskQueue.forceDrain || !taskQueue.tasks.offerLast(runnable)) {
            return;
        }
        taskQueue.drain();
    }
}
