/*
 * Base of the coroutine loaders that fill list rows (AppIconLoader: icons, AppLabelBinder: labels).
 * Loads run in `scope` (main thread, supervisor job) on `coroutineContext` (IO) and are queued in
 * `jobs`, newest first; `job` is the worker that starts them (UsageLogSuspendLambda kind 8 launches it
 * when none is active). pause() holds queued loads back (list scrolling, page paused) until resume();
 * cancelAll() drops the queued loads; release() also ends the scope, for good.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public abstract class CoroutineOwner {
    private final CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
    public final CoroutineScopeHolder scope = new CoroutineScopeHolder(supervisor.plus(Dispatchers.getMain()));
    /** Context the row loads run on. */
    public final CoroutineContext coroutineContext = Dispatchers.getIO();
    /** Loads not started yet, newest first. */
    public final LinkedBlockingDeque<Job> jobs = new LinkedBlockingDeque<>();
    /** The worker that starts the queued loads; null or finished when none runs. */
    public Object job;
    private volatile boolean paused;

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
        refresh();
    }

    /** Starts the queued loads, newest first, unless paused (they then wait for resume()). */
    public final void refresh() {
        Job next;
        while (!paused && (next = jobs.pollFirst()) != null) {
            next.start();
        }
    }

    /** Cancels the queued loads and the worker; the owner stays usable. */
    public final void cancelAll() {
        Job next;
        while ((next = jobs.pollFirst()) != null) {
            next.cancel((CancellationException) null);
        }
        if (job instanceof Job) {
            ((Job) job).cancel((CancellationException) null);
        }
        job = null;
    }

    /** cancelAll(), then ends the scope: no later load runs. */
    public final void release() {
        cancelAll();
        supervisor.cancel((CancellationException) null);
    }
}
