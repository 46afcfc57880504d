/*
 * One-shot task that completes once, with a result, an error or cancellation, under a per-instance
 * lock. Each completion path sets completed, stores its outcome, wakes threads waiting on the lock
 * and then runs the registered listeners, after which the listener list is dropped. Later attempts
 * to complete return false. The static block creates tasks completed with null, true, false and
 * cancellation, and picks the two shared executors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class DeferredTask {
    public static final java.util.concurrent.Executor SERIAL_EXECUTOR;
    public static final ExecutorService THREAD_POOL;
    public boolean completed;
    public boolean cancelled;
    public Exception error;
    /**
     * Listeners run on completion; the list is set to null after dispatch, so it can only take
     * listeners before the task completes.
     */
    public ArrayList listeners;
    public final Object lock;
    public Object result;

    static {
        DeferredTask deferredTask = new DeferredTask((Boolean) null);
        DeferredTask deferredTask2 = new DeferredTask(Boolean.TRUE);
        DeferredTask deferredTask3 = new DeferredTask(Boolean.FALSE);
        DeferredTask deferredTask4 = new DeferredTask(0);
        THREAD_POOL = AppExecutors.INSTANCE.executor;
        SERIAL_EXECUTOR = ThreadPools.INSTANCE.executor;
    }

    public DeferredTask() {
        this.lock = new Object();
        this.listeners = new ArrayList();
    }

    /**
     * The int argument is ignored; this constructor yields a task that is already cancelled.
     */
    public DeferredTask(int constant) {
        this.lock = new Object();
        this.listeners = new ArrayList();
        cancel();
    }

    public DeferredTask(Boolean result) {
        this.lock = new Object();
        this.listeners = new ArrayList();
        trySetResult(result);
    }

    public static DeferredTask forError(Exception e) {
        DeferredTask task = new DeferredTask();
        synchronized (task.lock) {
            // A freshly built task is not yet completed, so the error is stored and dispatch runs
            // with no listeners registered.
            if (!task.completed) {
                task.completed = true;
                task.error = e;
                task.lock.notifyAll();
                task.dispatchCompletion();
                return task;
            }
        }
        MultiFunctionAdapter.throwIllegalState("Cannot set the error on a completed task.");
        return null;
    }

    public final void dispatchCompletion() {
        Object object = this.lock;
        synchronized (object) {
            // Runs while holding the lock, so listeners run on the completing thread and cannot
            // race with another completion. Checked exceptions are wrapped in RuntimeException;
            // the first throw stops the loop, leaving later listeners uncalled and the list
            // non-null.
            ArrayList list = this.listeners;
            int size = list.size();
            int i = 0;
            while (i < size) {
                TaskListener taskListener = (TaskListener) list.get(i);
                i++;
                try {
                    taskListener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            listeners = null;
        }
    }

    public final boolean cancel() {
        Object lock = this.lock;
        synchronized (lock) {
            // Returns false if a result, error or cancellation already landed, leaving that
            // outcome untouched.
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.cancelled = true;
                this.lock.notifyAll();
                dispatchCompletion();
                return true;
            }
        }
    }

    /** Completes the task with an error, unless it has already completed (then false). */
    public final boolean trySetError(Exception e) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.error = e;
            this.lock.notifyAll();
            dispatchCompletion();
            return true;
        }
    }

    /**
     * Null is a valid result; completed, not result, tells whether the task has finished.
     */
    public final boolean trySetResult(Object value) {
        Object object = this.lock;
        synchronized (object) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.result = value;
                this.lock.notifyAll();
                dispatchCompletion();
                return true;
            }
        }
    }
}
