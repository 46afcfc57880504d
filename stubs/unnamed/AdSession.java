/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal session (not served): the coroutine scope it
 * runs in and the job of its current load (TaskSuspendLambda2 kind 2 starts one when none is active).
 * The SDK is not in this build, so none exists.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class AdSession {
    public CoroutineScope scope;
    public Job job;
}
