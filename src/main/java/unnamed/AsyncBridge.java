/*
 * Adapts start-and-callback work to suspending and future-returning calls, and hosts one Compose
 * entry point. runSuspend starts a SuspendRunner and returns its continuation object's result.
 * launchAsync runs a LaunchRunnable on an Executor and returns a dan over the future that runnable
 * completes. ComposeContent works out change flags before handing off to ComposeContentImpl.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public abstract class AsyncBridge {
    public static final CategoryWidgetHelper helper = new CategoryWidgetHelper((byte) 3);

    public static final Object runSuspend(SuspendSource suspendSource, LifecycleStateEnum lifecycleStateEnum, boolean z, CoroutineScopeHolder coroutineScopeHolder, CloseBlock closeBlock, SuspendLambdaBase suspendLambdaBase) {
        avy continuation = new avy(1, ia1.鷿(suspendLambdaBase));
        continuation.韇();
        SuspendRunner suspendRunner = new SuspendRunner(lifecycleStateEnum, suspendSource, continuation, closeBlock);
        // With z true the start is posted through coroutineScopeHolder under NoContext instead of
        // running on the calling thread; either way the CancelHandler is attached only after the
        // start has run or been dispatched.
        if (z) {
            DataSetObserver2 startTask = new DataSetObserver2(suspendSource, suspendRunner, (byte) 9);
            coroutineScopeHolder.dispatch(NoContext.INSTANCE, startTask);
        } else {
            suspendSource.start(suspendRunner);
        }
        continuation.鑯(new CancelHandler(coroutineScopeHolder, suspendSource, suspendRunner, (byte) 2));
        return continuation.鷴();
    }

    public static final dan launchAsync(LogKey logKey, String str, Executor executor, CloseBlock closeBlock) {
        kc0 done = kc0.鷫;
        CoroutineCallback coroutineCallback = new CoroutineCallback(dan.癰);
        RequestState requestState = new RequestState();
        requestState.holder = new ValueHolder();
        ListenableFutureHolder future = new ListenableFutureHolder(requestState);
        // requestState carries the future into LaunchRunnable, so the future must be set before
        // execute.
        requestState.future = future;
        requestState.type = EnumValues.class;
        try {
            executor.execute(new LaunchRunnable(logKey, str, closeBlock, coroutineCallback, requestState));
            requestState.type = done;
        } catch (Exception e) {
            // If execute throws, the exception completes the future and type stays
            // EnumValues.class rather than moving to done.
            future.result.setException(e);
        }
        return new dan(future);
    }

    public static final void ComposeContent(SelectionState selectionState, ComposableContent composableContent, hxl composer, int i) {
        int i2;
        composer.巕(2080741862);
        // When the caller left the bits under mask 6 (selectionState) or 48 (composableContent) at
        // zero, 4 or 32 is set if composer.鑐 returns true, else 2 or 16; example: i=0 with both
        // false gives i2=18, so (i2 & 19) != 18 is false.
        if ((i & 6) == 0) {
            i2 = (composer.鑐(selectionState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.鑐(composableContent) ? 32 : 16;
        }
        if (composer.韡(i2 & 1, (i2 & 19) != 18)) {
            ComposeContentImpl.compose(selectionState, composableContent, composer, i2 & 126);
        } else {
            composer.躗();
        }
        NodeState nodeState = composer.鷴();
        if (nodeState != null) {
            nodeState.scope = new ScopeLambda(selectionState, composableContent, i, (byte) 1);
        }
    }
}
