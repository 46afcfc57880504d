/*
 * Converts between Executor and TaskDispatcher, unwrapping an existing adapter instead of stacking
 * a new one. It also runs a suspend block tied to a lifecycle state; repeatOnLifecycleOwner only
 * reads the owner's lifecycle and defers to repeatOnLifecycle.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorDispatchers {
    public static final Config Companion = new Config((byte) 0);

    /**
     * A DispatchingExecutor made by asExecutor gives back its wrapped dispatcher, so a round trip
     * returns the original. Any other executor, or one whose dispatcher is null, gets a new
     * ProducerFunction.
     */
    public static final TaskDispatcher asCoroutineDispatcher(Executor $this$asCoroutineDispatcher) {
        DispatchingExecutor it = $this$asCoroutineDispatcher instanceof DispatchingExecutor ? (DispatchingExecutor) $this$asCoroutineDispatcher : null;
        TaskDispatcher dispatcher = it != null ? it.dispatcher : null;
        if (dispatcher != null) {
            return dispatcher;
        }
        TaskDispatcher created = new ProducerFunction($this$asCoroutineDispatcher);
        return created;
    }

    /**
     * Mirrors asCoroutineDispatcher: an ExecutorBackedDispatcher with a non-null executor yields
     * that executor, and anything else is wrapped in a DispatchingExecutor.
     */
    public static final Executor asExecutor(TaskDispatcher $this$asExecutor) {
        ExecutorBackedDispatcher backedDispatcher;
        if (!($this$asExecutor instanceof ExecutorBackedDispatcher)) {
            backedDispatcher = null;
        } else {
            backedDispatcher = (ExecutorBackedDispatcher) $this$asExecutor;
        }
        ExecutorBackedDispatcher handler = backedDispatcher;
        Executor executor = handler != null ? handler.getExecutor() : null;
        if (executor != null) {
            return executor;
        }
        DispatchingExecutor dispatchingExecutor = new DispatchingExecutor($this$asExecutor);
        return dispatchingExecutor;
    }

    public static final Object repeatOnLifecycle(LifecycleBase lifecycle, LifecycleStateEnum minState, BinaryInvoker binaryInvoker, SuspendLambdaBase suspendLambdaBase) {
        Object result;
        // INITIALIZED goes to Checks.fail. A lifecycle already DESTROYED returns kc0.鷫 at once
        // without starting SuspendBlock. Otherwise eh2.鸅 runs it, COROUTINE_SUSPENDED is passed
        // through, and any other outcome becomes kc0.鷫. The lifecycle must be a LifecycleState for
        // the state read.
        if (minState != LifecycleStateEnum.INITIALIZED) {
            if (((LifecycleState) lifecycle).currentState == LifecycleStateEnum.DESTROYED || (result = eh2.鸅(new SuspendBlock(lifecycle, minState, binaryInvoker, null, (byte) 19), suspendLambdaBase)) != ecl.COROUTINE_SUSPENDED) {
                result = kc0.鷫;
            }
            return result;
        }
        Checks.fail("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.");
        return null;
    }

    public static void ignoreNull(Object obj) {
        if (obj == null) {
            return;
        }
        xw0.韇();
    }

    public static final Object repeatOnLifecycleOwner(LifecycleOwner2 lifecycleOwner, LifecycleStateEnum state, BinaryInvoker binaryInvoker, SuspendLambdaBase suspendLambdaBase) {
        Object repeatOnLifecycle = repeatOnLifecycle(lifecycleOwner.getLifecycle(), state, binaryInvoker, suspendLambdaBase);
        if (repeatOnLifecycle == ecl.COROUTINE_SUSPENDED) {
            return repeatOnLifecycle;
        }
        return kc0.鷫;
    }
}
