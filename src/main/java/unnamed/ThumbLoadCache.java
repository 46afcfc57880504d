/*
 * Row-subtitle loader of AppListAdapter4 (a CoroutineOwner like AppIconLoader / AppLabelBinder):
 * the notification rows' history texts load in its scope (main thread) on loadContext (IO), newest
 * first through jobQueue; UsageLogSuspendLambda kind 8 starts the worker that runs them.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class ThumbLoadCache extends CoroutineOwner {
    /** The context the loads run on (CoroutineOwner.coroutineContext). */
    public final CoroutineContext loadContext = coroutineContext;
    /** The loads not started yet, newest first (CoroutineOwner.jobs). */
    public final LinkedBlockingDeque<Job> jobQueue = jobs;
}
