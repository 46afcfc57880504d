/*
 * kotlinx Job under the name some callers use (LaunchedJob), and isActive() called as a function
 * (the decompiled form of the isActive property).
 */
package unnamed

import kotlinx.coroutines.Job

typealias LaunchedJob = Job

fun Job.isActive(): Boolean = isActive

/** Whether the job is still running (delayedRetry asks it of the download job). */
fun Job.isRunning(): Boolean = isActive
