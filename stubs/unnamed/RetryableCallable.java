/*
 * Stand-in for the Firebase executors delayed callable (TaggedValue2.get schedules one 10 s out): it
 * runs the wrapped callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RetryableCallable implements Callable<Object> {
    public final Callable<?> task;

    public RetryableCallable(Callable<?> task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        return task.call();
    }
}
