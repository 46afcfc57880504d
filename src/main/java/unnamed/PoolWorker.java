/*
 * Runs one daemon worker thread of a WorkPool that repeatedly finds a task, runs it and parks when
 * nothing is found. run asks findTask for work. findTask first tries to take one CPU permit out of
 * the pool's ctl word; without a permit it only hands back tasks whose isForced is true, taken
 * from the local queue, the pool's blockingQueue or other workers through scan. When nothing turns
 * up, the worker pushes itself onto the pool's parked stack (stealCtl plus nextParkedWorker),
 * tries findTask once more and then parks. If keepAliveNanos passes while the pool has more
 * created workers than parallelism, it removes itself from the worker array and ends.
 * workerCtl$volatile and nextParkedWorker are volatile and change hands between threads, while
 * state, parkTimeout and parkDeadline are plain fields.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import sun.misc.Unsafe;

public final class PoolWorker extends Thread {
    public static final AtomicIntegerFieldUpdater workerCtlUpdater = AtomicIntegerFieldUpdater.newUpdater(PoolWorker.class,
            "workerCtl$volatile");
    /**
     * Offset of workerCtl$volatile, used with Unsafe for volatile reads, writes and a CAS in run:
     * -1 marks the worker as waiting on the parked stack, and a CAS from -1 to 1 claims it for
     * retirement.
     */
    public static final long ctlOffset;
    private volatile int indexInArray;
    /**
     * Parking handshake word: run stores -1 before parking and leaves its park loop as soon as it
     * reads any other value, so a change by another thread ends the wait.
     */
    private volatile int workerCtl$volatile;
    /**
     * nanoTime at which keep-alive runs out; 0 means no deadline is set, and it is reset whenever
     * a task is found.
     */
    public long parkDeadline;
    /**
     * Set by scan to the shortest wait until another worker's last-slot task may be stolen; 0
     * means none, and run then parks on the stack instead.
     */
    public long parkTimeout;
    /**
     * Passed to findTask, where true allows the local queue to be checked; run clears it after
     * every search that found nothing.
     */
    public boolean searching;
    public final WorkPool pool;
    public final WorkQueue queue;
    public final ListenerHolder stealResult;
    // 1: holds a CPU permit, 2: runs a blocking task, 3: parking, 4: idle, 5: terminated
    public int state;
    /**
     * Link to the next worker on the pool's parked stack; WorkPool.SENTINEL means this worker is
     * not on the stack.
     */
    private volatile Object nextParkedWorker;
    /**
     * xorshift state for nextRandom; it must never be 0.
     */
    public int randomSeed;

    static {
        try {
            ctlOffset = UnsafeAccess.UNSAFE.objectFieldOffset(PoolWorker.class.getDeclaredField("workerCtl$volatile"));
        } catch (Throwable e) {
            // rethrow lets the checked exception from getDeclaredField leave the initializer
            // without being wrapped.
            throw rethrow(e);
        }
    }

    public PoolWorker(WorkPool pool, int index) {
        this.pool = pool;
        setDaemon(true);
        setContextClassLoader(WorkPool.class.getClassLoader());
        this.queue = new WorkQueue();
        this.stealResult = new ListenerHolder();
        // Starts idle (4) and holding no CPU permit, so the first findTask has to acquire one.
        this.state = 4;
        this.nextParkedWorker = WorkPool.SENTINEL;
        int bits = (int) System.nanoTime();
        // xorshift maps 0 to 0 forever (0 ^ 0 << 13 is 0), so a zero low word of nanoTime is
        // replaced by 42.
        this.randomSeed = bits == 0 ? 42 : bits;
        // setIndexInArray also names the thread from pool.poolName, so it must run after pool is
        // assigned.
        setIndexInArray(index);
    }

    @Override
    public final void run() {
        while (true) {
            int spins = 0;
            while (true) {
                WorkPool currentPool = pool;
                // A pool runState of 1 or a local state of 5 ends the thread; changeState(5) first
                // gives a held CPU permit back to ctl.
                if (WorkPool.runStateUpdater.get(currentPool) == 1 || state == 5) {
                    changeState(5);
                    return;
                }
                TimedRunnable task = findTask(searching);
                if (task != null) {
                    parkTimeout = 0L;
                    WorkPool taskPool = pool;
                    parkDeadline = 0L;
                    // State 3 here means findTask returned without acquiring a permit, so the
                    // worker is marked as running a blocking task (2).
                    if (state == 3) {
                        state = 2;
                    }
                    if (task.isForced) {
                        // For a blocking task the permit is returned before the task runs. Only
                        // when changeState reports that a permit was actually held does the pool's
                        // tryTerminate get called, falling back to tryAddWorker with the current
                        // ctl and, if that also fails, to tryTerminate once more.
                        if (changeState(2) && !taskPool.tryTerminate() && !taskPool.tryAddWorker(WorkPool.ctlUpdater.get(taskPool))) {
                            taskPool.tryTerminate();
                        }
                        try {
                            task.run();
                        } catch (Throwable e) {
                            Thread t = Thread.currentThread();
                            t.getUncaughtExceptionHandler().uncaughtException(t, e);
                        }
                        // one blocking task less
                        WorkPool.ctlUpdater.addAndGet(taskPool, -2097152L);
                        // Back to idle (4), keeping 5 if it was set meanwhile; a permit is only
                        // taken again by the next findTask.
                        if (state != 5) {
                            state = 4;
                        }
                        break;
                    }
                    try {
                        task.run();
                        break;
                    } catch (Throwable e) {
                        Thread t = Thread.currentThread();
                        t.getUncaughtExceptionHandler().uncaughtException(t, e);
                        break;
                    }
                }
                searching = false;
                // A positive parkTimeout means another worker's last-slot task becomes stealable
                // soon. On the first pass the loop retries findTask at once (spins becomes 1); on
                // the second it gives up its permit and parks for exactly that wait. Example: scan
                // saw waits of 300 and 120 ns, so the worker parks for 120 ns.
                if (parkTimeout != 0L) {
                    if (spins == 0) {
                        spins = 1;
                        continue;
                    }
                    changeState(3);
                    // Clears a pending interrupt, because parkNanos returns immediately while the
                    // interrupt flag is set.
                    Thread.interrupted();
                    LockSupport.parkNanos(parkTimeout);
                    parkTimeout = 0L;
                    break;
                }
                Object parkedNext = this.nextParkedWorker;
                SentinelMarker notInStack = WorkPool.SENTINEL;
                // The worker is already on the parked stack, pushed by the else branch on an
                // earlier pass, so this pass really waits.
                if (parkedNext != notInStack) {
                    UnsafeAccess.UNSAFE.putIntVolatile(this, ctlOffset, -1);
                    while (this.nextParkedWorker != WorkPool.SENTINEL) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = ctlOffset;
                        if (unsafe.getIntVolatile(this, offset) != -1) {
                            break;
                        }
                        WorkPool parkPool = pool;
                        AtomicIntegerFieldUpdater runState = WorkPool.runStateUpdater;
                        if (runState.get(parkPool) == 1 || state == 5) {
                            break;
                        }
                        changeState(3);
                        Thread.interrupted();
                        // The deadline is set once per idle period, so repeated wake-ups inside
                        // the loop do not extend the keep-alive.
                        if (parkDeadline == 0L) {
                            parkDeadline = System.nanoTime() + pool.keepAliveNanos;
                        }
                        LockSupport.parkNanos(pool.keepAliveNanos);
                        // Keep-alive expired: the worker retires only under the worker-array lock,
                        // only while the pool is running, only when ctl's low 21 bits (created
                        // workers) exceed parallelism, and only when the CAS from -1 to 1 wins. If
                        // any check fails, the continue restarts the park loop.
                        if (System.nanoTime() - parkDeadline >= 0L) {
                            parkDeadline = 0L;
                            WorkPool owner = pool;
                            WorkerArray workers = owner.lock;
                            terminated: {
                                synchronized (workers) {
                                    if (runState.get(owner) != 1) {
                                        AtomicLongFieldUpdater control = WorkPool.ctlUpdater;
                                        if ((int) (control.get(owner) & 0x1fffffL) > owner.parallelism
                                                && unsafe.compareAndSwapInt(this, offset, -1, 1)) {
                                            // Indices are 1-based, and 0 names the thread
                                            // TERMINATED. getAndDecrement returns the old count,
                                            // which is the last used index, and that worker is
                                            // moved into the freed slot so indices 1..count stay
                                            // dense. Example: count 5 with this worker at 2:
                                            // worker 5 moves to slot 2, slot 5 becomes null and
                                            // the count becomes 4.
                                            int oldIndex = this.indexInArray;
                                            setIndexInArray(0);
                                            owner.swapWorker(this, oldIndex, 0);
                                            int lastIndex = (int) (control.getAndDecrement(owner) & 0x1fffffL);
                                            if (lastIndex != oldIndex) {
                                                PoolWorker lastWorker = (PoolWorker) owner.lock.getWorker(lastIndex);
                                                owner.lock.setWorker(oldIndex, lastWorker);
                                                lastWorker.setIndexInArray(oldIndex);
                                                owner.swapWorker(lastWorker, lastIndex, oldIndex);
                                            }
                                            owner.lock.setWorker(lastIndex, null);
                                            break terminated;
                                        }
                                    }
                                    // This continue targets the innermost loop, the park loop, so
                                    // the worker keeps waiting.
                                    continue;
                                }
                            }
                            // workerCtl is now 1, so the park loop exits at its next check, and
                            // the top of run then returns on state 5.
                            state = 5;
                        }
                    }
                } else {
                    // push this worker onto the stack of parked workers
                    WorkPool stackPool = pool;
                    AtomicLongFieldUpdater stackUpdater = WorkPool.stealCtlUpdater;
                    // The push is a CAS on stealCtl whose low 21 bits hold the top worker's index.
                    // nextParkedWorker is linked to the old top before the CAS publishes this
                    // worker. After the push, the loop runs findTask once more before parking, so
                    // work that arrived in between is still seen.
                    if (this.nextParkedWorker == notInStack) {
                        boolean pushed;
                        do {
                            long top = stackUpdater.get(stackPool);
                            int index = this.indexInArray;
                            this.nextParkedWorker = stackPool.lock.getWorker((int) (top & 0x1fffffL));
                            // By precedence this is index | ((top + 2^21) & ~0x1fffff): every push
                            // raises the upper bits, so the word changes even when the same index
                            // is pushed again.
                            pushed = stackUpdater.compareAndSet(stackPool, top, index | 2097152L + top & ~0x1fffffL);
                        } while (!pushed);
                    }
                }
            }
        }
    }

    public final Object getNextParkedWorker() {
        return nextParkedWorker;
    }

    public final int getIndexInArray() {
        return indexInArray;
    }

    public final void setNextParkedWorker(Object nextParkedWorker) {
        this.nextParkedWorker = nextParkedWorker;
    }

    // xorshift step; result lies in [0, bound)
    public final int nextRandom(int bound) {
        int seed = randomSeed;
        int step1 = seed ^ seed << 13;
        int step2 = step1 ^ step1 >> 17;
        int next = step2 ^ step2 << 5;
        randomSeed = next;
        int mask = bound - 1;
        // For a power-of-two bound the mask keeps the low bits, e.g. bound 8 gives next & 7;
        // otherwise the sign bit is cleared before the modulo, e.g. bound 6 gives (next &
        // 0x7fffffff) % 6. The shown callers pass 2, a created count of at least 2, or parallelism
        // * 2.
        if ((mask & bound) == 0) {
            return mask & next;
        }
        return (0x7fffffff & next) % bound;
    }

    /**
     * Returns whether the worker held a CPU permit (state 1) before the change. Only in that case
     * is one unit added back to the ctl field that findTask reads with >> 42; from any other state
     * ctl is left untouched.
     */
    public final boolean changeState(int newState) {
        int oldState = state;
        boolean hadCpuPermit = true;
        if (oldState != 1) {
            hadCpuPermit = false;
        }
        if (hadCpuPermit) {
            // give the CPU permit back
            WorkPool.ctlUpdater.addAndGet(pool, 4398046511104L);
        }
        if (oldState != newState) {
            state = newState;
        }
        return hadCpuPermit;
    }

    /**
     * The thread name is set before the volatile index is stored; index 0 is shown as TERMINATED,
     * the value used when a worker retires.
     */
    public final void setIndexInArray(int indexInArray) {
        setName(new StringBuilder().append(pool.poolName).append("-worker-")
                .append(indexInArray == 0 ? "TERMINATED" : String.valueOf(indexInArray)).toString());
        this.indexInArray = indexInArray;
    }

    /**
     * Makes one pass over the other workers from a random start and returns the first task it
     * takes. In stealMode, bit 1 accepts isForced tasks and bit 2 accepts the rest, so 1 means
     * blocking only and 3 means both. On failure it returns null and sets parkTimeout.
     */
    public final TimedRunnable scan(int stealMode) {
        AtomicLongFieldUpdater control = WorkPool.ctlUpdater;
        WorkPool owner = pool;
        int created = (int) (control.get(owner) & 0x1fffffL);
        // With fewer than 2 created workers it returns null and leaves parkTimeout unchanged.
        if (created < 2) {
            return null;
        }
        int index = nextRandom(created);
        long minParkTimeout = Long.MAX_VALUE;
        // index is incremented before use and wraps past created to 1, so each of 1..created is
        // visited once. Example: created 3, start 2 visits 3, 1, 2.
        for (int n = 0; n < created; n++) {
            if (++index > created) {
                index = 1;
            }
            PoolWorker worker = (PoolWorker) owner.lock.getWorker(index);
            if (worker != null && worker != this) {
                WorkQueue victim = worker.queue;
                TimedRunnable stolen;
                if (stealMode != 3) {
                    boolean blockingOnly;
                    if (stealMode == 1) {
                        blockingOnly = true;
                    } else {
                        blockingOnly = false;
                    }
                    Unsafe unsafe = UnsafeAccess.UNSAFE;
                    int base = unsafe.getIntVolatile(victim, WorkQueue.baseOffset);
                    int top = unsafe.getIntVolatile(victim, WorkQueue.topOffset);
                    // Polls from the victim's base end, and a null from tryPoll moves base
                    // forward. The loop stops when base meets top or, in blocking-only mode, when
                    // the int at activeOffset is 0.
                    while (true) {
                        if (base != top && (!blockingOnly || UnsafeAccess.UNSAFE.getIntVolatile(victim, WorkQueue.activeOffset) != 0)) {
                            int nextBase = base + 1;
                            stolen = victim.tryPoll(base, blockingOnly);
                            if (stolen == null) {
                                base = nextBase;
                                continue;
                            }
                            break;
                        }
                        stolen = null;
                        break;
                    }
                } else {
                    stolen = victim.pollLocal();
                }
                ListenerHolder result = stealResult;
                long parkTime;
                // The queue gave nothing, so the victim's single last slot is tried. parkTime
                // codes: -1 means found, -2 means nothing usable, and a positive value is the
                // nanoseconds until the slot task is old enough.
                if (stolen == null) {
                    long slot = WorkQueue.slotOffset;
                    tryLast: while (true) {
                        TimedRunnable last = (TimedRunnable) UnsafeAccess.UNSAFE.getObjectVolatile(victim, slot);
                        if (last == null || ((last.isForced ? 1 : 2) & stealMode) == 0) {
                            parkTime = -2L;
                            break;
                        }
                        long age = System.nanoTime() - last.timeMillis;
                        long stealDelay = SchedulerConfig.STEAL_DELAY_NANOS;
                        // A slot task younger than STEAL_DELAY_NANOS is left to its owner, and the
                        // remaining time becomes a park candidate. Example: delay 1000 and age 400
                        // give 600.
                        if (age < stealDelay) {
                            parkTime = stealDelay - age;
                            break;
                        }
                        Unsafe unsafe;
                        do {
                            unsafe = UnsafeAccess.UNSAFE;
                            // CAS the slot to null to claim the task. If the CAS fails but the
                            // slot still holds the same task it is retried; if the slot changed,
                            // the outer loop reads it again.
                            if (unsafe.compareAndSwapObject(victim, WorkQueue.slotOffset, last, null)) {
                                result.value = last;
                                parkTime = -1L;
                                break tryLast;
                            }
                        } while (unsafe.getObjectVolatile(victim, slot) == last);
                    }
                } else {
                    result.value = stolen;
                    parkTime = -1L;
                }
                if (parkTime == -1L) {
                    TimedRunnable found = (TimedRunnable) result.value;
                    // The holder is cleared so it keeps no reference to the returned task.
                    result.value = null;
                    return found;
                }
                if (parkTime > 0L) {
                    minParkTimeout = Math.min(minParkTimeout, parkTime);
                }
            }
        }
        parkTimeout = minParkTimeout == Long.MAX_VALUE ? 0L : minParkTimeout;
        return null;
    }

    /**
     * Outside state 1 it CASes one permit out of ctl's bits from 42 up and sets state 1. If no
     * permit is left, it returns only blocking tasks and keeps no permit: first the local last
     * slot if it is isForced, then the local queue from its top end, then the pool's
     * blockingQueue, then scan(1).
     */
    public final TimedRunnable findTask(boolean scanLocalQueue) {
        int currentState = state;
        WorkPool owner = pool;
        TimedRunnable task = null;
        boolean globalFirst = true;
        WorkQueue localQueue = queue;
        if (currentState != 1) {
            AtomicLongFieldUpdater control = WorkPool.ctlUpdater;
            long ctl;
            do {
                ctl = control.get(owner);
                if ((int) ((0x7ffffc0000000000L & ctl) >> 42) == 0) {
                    // no CPU permit left: only blocking tasks may run
                    long slot = WorkQueue.slotOffset;
                    local: while (true) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        TimedRunnable last = (TimedRunnable) unsafe.getObjectVolatile(localQueue, slot);
                        // The slot is empty or holds a non-blocking task, so the local queue is
                        // polled downward from top instead, stopping when base meets top or the
                        // int at activeOffset is 0.
                        if (last == null || !last.isForced) {
                            int base = unsafe.getIntVolatile(localQueue, WorkQueue.baseOffset);
                            int top = unsafe.getIntVolatile(localQueue, WorkQueue.topOffset);
                            TimedRunnable polled;
                            do {
                                if (base == top || UnsafeAccess.UNSAFE.getIntVolatile(localQueue, WorkQueue.activeOffset) == 0) {
                                    break local;
                                }
                                top--;
                                polled = localQueue.tryPoll(top, true);
                            } while (polled == null);
                            task = polled;
                            break;
                        }
                        while (true) {
                            Unsafe casUnsafe = UnsafeAccess.UNSAFE;
                            if (casUnsafe.compareAndSwapObject(localQueue, WorkQueue.slotOffset, last, null)) {
                                task = last;
                                break;
                            }
                            // A failed CAS with a changed slot restarts the check with the new
                            // content; if the slot still holds the same task, the CAS is retried.
                            if (casUnsafe.getObjectVolatile(localQueue, slot) != last) {
                                continue local;
                            }
                        }
                        break;
                    }
                    if (task == null) {
                        TimedRunnable submitted = (TimedRunnable) owner.blockingQueue.poll();
                        if (submitted == null) {
                            return scan(1);
                        }
                        return submitted;
                    }
                    return task;
                }
            } while (!WorkPool.ctlUpdater.compareAndSet(owner, ctl, ctl - 4398046511104L));
            state = 1;
        }
        if (scanLocalQueue) {
            // Global submissions come first with odds of 1 in parallelism * 2, e.g. 1 in 8 for
            // parallelism 4; otherwise local work comes first and globals are polled only when it
            // is empty.
            if (nextRandom(owner.parallelism * 2) != 0) {
                globalFirst = false;
            }
            if (globalFirst) {
                TimedRunnable submitted = pollSubmission();
                if (submitted != null) {
                    return submitted;
                }
            }
            // getAndSet empties the slot in one atomic step, so a CAS in another worker's scan
            // cannot take the same task.
            TimedRunnable local = (TimedRunnable) UnsafeAccess.UNSAFE.getAndSetObject(localQueue, WorkQueue.slotOffset, null);
            if (local == null) {
                local = localQueue.pollLocal();
            }
            if (local != null) {
                return local;
            }
            if (!globalFirst) {
                TimedRunnable submitted = pollSubmission();
                if (submitted != null) {
                    return submitted;
                }
            }
        } else {
            // Without local scanning, only global submissions are polled before stealing.
            TimedRunnable submitted = pollSubmission();
            if (submitted != null) {
                return submitted;
            }
        }
        return scan(3);
    }

    public final TimedRunnable pollSubmission() {
        // A coin flip picks which of cpuQueue and blockingQueue is polled first; null is returned
        // only when both are empty.
        int pick = nextRandom(2);
        WorkPool owner = pool;
        TaskQueue blocking = owner.blockingQueue;
        TaskQueue cpu = owner.cpuQueue;
        if (pick == 0) {
            TimedRunnable task = (TimedRunnable) cpu.poll();
            if (task != null) {
                return task;
            }
            return (TimedRunnable) blocking.poll();
        }
        TimedRunnable task = (TimedRunnable) blocking.poll();
        if (task != null) {
            return task;
        }
        return (TimedRunnable) cpu.poll();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
