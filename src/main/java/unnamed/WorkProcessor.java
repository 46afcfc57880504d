/*
 * Tracks running work by id in two maps, one for foreground workers and one for enqueued workers,
 * plus a map of work runs. getWorkerWrapper looks a worker up in both maps. interruptWorker
 * signals a worker to stop with a reason code. stopWork removes a worker from the maps. When the
 * last foreground worker is removed, it also tells SystemForegroundService to stop and releases
 * the held wake lock. The lock object guards the listener list and the foreground shutdown step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class WorkProcessor {
    public final Context context;
    /**
     * Keyed by work id. Holds workers not running in the foreground; stopWork consults it only
     * when the id is absent from foregroundWorkers.
     */
    public final HashMap enqueuedWorkers;
    public final HashMap foregroundWorkers;
    public final HashSet cancelledIds;
    public final ArrayList listeners;
    /**
     * Stays null until set elsewhere. stopWork releases it and clears it once no foreground
     * workers remain.
     */
    public PowerManager.WakeLock wakeLock;
    public final HashMap workRuns;
    public final WorkDatabase workDatabase;
    public final Configuration taskExecutor;
    public final TaskExecutor workLauncher;
    /**
     * Synchronizes listener registration and the check-then-stop of the foreground service in
     * stopWork.
     */
    public final Object lock;

    static {
        // Runs once per class load and builds the "Processor" log tag (Logger.tagWithPrefix).
        Logger.tagWithPrefix("Processor");
    }

    public WorkProcessor(Context context, Configuration taskExecutor, TaskExecutor workLauncher, WorkDatabase workDatabase) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.workLauncher = workLauncher;
        this.workDatabase = workDatabase;
        this.enqueuedWorkers = new HashMap();
        this.foregroundWorkers = new HashMap();
        this.cancelledIds = new HashSet();
        this.listeners = new ArrayList();
        this.wakeLock = null;
        this.lock = new Object();
        this.workRuns = new HashMap();
    }

    /**
     * The foreground entry wins when an id is in both maps. The method returns null when the id is
     * in neither.
     */
    public final WorkerWrapper getWorkerWrapper(String workId) {
        WorkerWrapper wrapper = (WorkerWrapper)this.foregroundWorkers.get(workId);
        return wrapper == null ? ((WorkerWrapper)this.enqueuedWorkers.get(workId)) : wrapper;
    }

    /**
     * Returns true when a non-null wrapper was given and its stopSignal was interrupted with a
     * StopReason built from reason. Returns false for null.
     */
    public static boolean interruptWorker(WorkerWrapper wrapper, int reason) {
        if(wrapper != null) {
            wrapper.interrupt(reason);
            Logger.get().getClass();
            return true;
        }
        Logger.get().getClass();
        return false;
    }

    /**
     * Returns the removed wrapper, or null when the id is unknown; an unknown id still has its
     * workRuns entry removed. For example, stopping the only foreground worker empties
     * foregroundWorkers, sends ACTION_STOP_FOREGROUND and releases the wake lock.
     */
    public final WorkerWrapper stopWork(String workId) {
        WorkerWrapper result;
        WorkerWrapper wrapper = (WorkerWrapper)this.foregroundWorkers.remove(workId);
        boolean wasForeground = wrapper != null;
        if(!wasForeground) {
            wrapper = (WorkerWrapper)this.enqueuedWorkers.remove(workId);
        }
        this.workRuns.remove(workId);
        if(wasForeground) {
            synchronized(this.lock) {
                // While other foreground workers remain, the service and wake lock stay as they
                // are.
                if(!this.foregroundWorkers.isEmpty()) {
                    result = wrapper;
                }
                else {
                    Context ctx = this.context;
                    // The next lines are SystemForegroundDispatcher.createStopForegroundIntent(ctx), inlined.
                    Intent intent = new Intent(ctx, SystemForegroundService.class);
                    intent.setAction("ACTION_STOP_FOREGROUND");
                    // A failure from startService is caught and only logged, so the wake lock is
                    // still released afterwards.
                    try {
                        ctx.startService(intent);
                    }
                    catch(Throwable ignored) {
                        Logger.get().getClass();
                    }
                    if(this.wakeLock != null) {
                        this.wakeLock.release();
                        this.wakeLock = null;
                    }
                    result = wrapper;
                }
            }
        }
        else {
            result = wrapper;
        }
        return result;
    }

    public final void addListener(ExecutionListener listener) {
        synchronized(this.lock) {
            this.listeners.add(listener);
        }
    }
}
