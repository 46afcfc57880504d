/*
 * Reference object of arity 3 naming TimedValue.register, used to hook a TimedValue's timeout into
 * a select. invoke treats the first argument as the TimedValue and the second as the TaskHost. It
 * either completes the host at once or schedules a delayed completion through the context's Delay.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class TaskDispatcher extends ReflectedProperty implements Function3 {
    public static final TaskDispatcher INSTANCE = new TaskDispatcher(3, TimedValue.class, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public TaskDispatcher(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TimedValue timedValue = (TimedValue) obj;
        TaskHost taskHost = (TaskHost) obj2;
        long j = timedValue.timestamp;
        Unit unit = Unit.INSTANCE;
        // A timestamp of zero or less finishes immediately with Unit instead of scheduling
        // anything.
        if (j <= 0) {
            taskHost.result = unit;
        } else {
            DelayedRunnable delayedRunnable = new DelayedRunnable(19, taskHost, timedValue);
            CoroutineContext coroutinesContext = taskHost.context;
            taskHost.handle = DelayKt.getDelay(coroutinesContext).invokeOnTimeout(j, delayedRunnable, coroutinesContext);
        }
        return unit;
    }
}
