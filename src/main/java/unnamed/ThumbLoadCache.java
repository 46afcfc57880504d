/*
 * Row-subtitle loader of AppEventTimelineAdapter (a CoroutineOwner like AppIconLoader / AppLabelBinder):
 * the notification rows' history texts load in its scope on loadContext (the main thread, which sets
 * them; SubtitleTextLoader reads them on IO), newest first through jobQueue; UsageLogSuspendLambda
 * kind 8 starts the worker that runs them.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ThumbLoadCache extends CoroutineOwner {
    /** The context the loads start and end on: the row's tags are checked and its text set on the main thread. */
    public final CoroutineContext loadContext = Dispatchers.getMain();
    /** The loads not started yet, newest first (CoroutineOwner.jobs). */
    public final LinkedBlockingDeque<Job> jobQueue = jobs;
}
