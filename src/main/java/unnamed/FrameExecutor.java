/*
 * Runs coroutine blocks on a handler's thread by queueing them and draining the queue in batches.
 * execute appends a block under queueLock and, for the first block after a drain finished,
 * schedules drainRunnable both through the handler and as a choreographer frame callback.
 * drainTasks takes blocks one by one, running each outside the lock so other threads can keep
 * queueing, and clears drainScheduled only once the queue is seen empty under the lock.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameExecutor extends UiDispatcherBase {

    public final Choreographer choreographer;
    public final Handler handler;
    public final Object queueLock;
    public final JobDeque pendingTasks;
    /**
     * True from the moment a drain is scheduled until drainTasks finds the queue empty; while set,
     * execute only enqueues.
     */
    public boolean drainScheduled;
    public boolean frameCallbackPosted;
    public ArrayList listeners;
    public ArrayList frameListeners;
    public final DrainCallback drainRunnable;
    public final UiFrameClock frameCallback;
    public static final MessagePriority frameTimeProvider;
    public static final DispatcherLocal scheduler;

    static {
        FragmentLike object = new FragmentLike((byte) 23);
        frameTimeProvider = new MessagePriority(object);
        scheduler = new DispatcherLocal((byte) 4);
    }

    public FrameExecutor(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.queueLock = new Object();
        this.pendingTasks = new JobDeque();
        this.listeners = new ArrayList();
        this.frameListeners = new ArrayList();

        this.drainRunnable = new DrainCallback(this);

        this.frameCallback = new UiFrameClock(choreographer, this);
    }

    public final void drainTasks() {
        boolean hasMore;
        do {
            Runnable task = null;
            Object firstLock = this.queueLock;
            synchronized (firstLock) {
                JobDeque queue = this.pendingTasks;
                boolean empty = queue.isEmpty();
                if (empty) {

                } else {
                    Object first = queue.removeFirst();
                    task = (Runnable) first;
                }
            }
            // Each task runs without holding the lock, so other threads can enqueue while it
            // executes.
            while (task != null) {
                task.run();
                task = null;
                Object nextLock = this.queueLock;
                synchronized (nextLock) {
                    JobDeque queue = this.pendingTasks;
                    boolean empty = queue.isEmpty();
                    if (empty) {

                    } else {
                        Object first = queue.removeFirst();
                        task = (Runnable) first;
                    }
                }
            }
            Object stateLock = this.queueLock;
            // The final emptiness check and the flag reset share one lock, so a block added after
            // the last pop is either picked up by another pass of the loop or finds drainScheduled
            // false and schedules a new drain; none is left stranded.
            synchronized (stateLock) {
                JobDeque queue = this.pendingTasks;
                boolean empty = queue.isEmpty();
                if (empty) {
                    this.drainScheduled = false;
                    hasMore = false;
                } else {
                    hasMore = true;
                }
            }
        } while (hasMore);
    }

    @Override
    public final void execute(CoroutineContext context, Runnable block) {
        Object queueLock = this.queueLock;
        synchronized (queueLock) {
            this.pendingTasks.addLast(block);
            if (this.drainScheduled) {
                return;
            }
            this.drainScheduled = true;
            Handler handler = this.handler;
            Runnable drainRunnable = this.drainRunnable;
            handler.post(drainRunnable);
            // The frame callback is posted only while frameCallbackPosted is still false.
            if (this.frameCallbackPosted) {
                return;
            }
            this.frameCallbackPosted = true;
            Choreographer choreographer = this.choreographer;
            Choreographer.FrameCallback frameCallback = (Choreographer.FrameCallback) this.drainRunnable;
            choreographer.postFrameCallback(frameCallback);
        }
    }
}
