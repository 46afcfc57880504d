/*
 * Stand-in for kotlinx.coroutines' internal LimitedDispatcher (CoroutineDispatcher.limitedParallelism) as the copied Worker
 * (DispatchRunnable2 kind 1) drives it: dispatched tasks queue here; at most `parallelism` workers run them on `dispatcher`,
 * each polling the queue until it is empty, when poll gives the worker's slot back under `lock` (runningUpdater counts them).
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> runningUpdater =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object lock = new Object();
    public volatile int runningWorkers;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    /** The next queued task; with none left the calling worker gives its slot back and gets null. */
    public Runnable poll() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (lock) {
                runningUpdater.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                runningUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (runningWorkers >= parallelism) {
            return;
        }
        synchronized (lock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            runningUpdater.incrementAndGet(this);
        }
        Runnable first = poll();
        if (first != null) {
            dispatcher.dispatch(this, new DispatchRunnable2(1, this, first));
        }
    }
}
