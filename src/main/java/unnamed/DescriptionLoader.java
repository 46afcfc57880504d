/*
 * Loads the description texts of notification rows in UsageListAdapter: the loads are lazy jobs
 * (TaskLauncher.start) on the main dispatcher in the loader's own main scope, kept newest first in
 * pendingTasks; a QueueDrainTask runs them one after another, so the rows bound last (the ones on
 * screen) get their text first. Each job is a DescriptionLoadTask (NotyDescUpdater.run).
 */
package unnamed;

import java.util.ArrayDeque;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DescriptionLoader {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final CoroutineDispatcher dispatcher = Dispatchers.getMain();
    public final ArrayDeque<Job> pendingTasks = new ArrayDeque<Job>();

    /** Takes the newest queued load, or null when none is left. */
    public Job pollNext() {
        synchronized (pendingTasks) {
            return pendingTasks.pollFirst();
        }
    }

    /** The page is paused: the queued loads that have not started are dropped (rows bound again reload theirs). */
    public void pause() {
        synchronized (pendingTasks) {
            for (Job job : pendingTasks) {
                job.cancel(null);
            }
            pendingTasks.clear();
        }
    }

    /** The page is shown again: new binds queue their loads as before. */
    public void resume() {
    }

    /** The page is gone: queued loads are dropped and every running one is cancelled. */
    public void destroy() {
        pause();
        CoroutineScopeKt.cancel(scope, null);
    }
}
