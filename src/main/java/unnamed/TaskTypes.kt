/*
 * Names WebMessageBridge's copy of kotlinx-coroutines-play-services' Task.await completion listener
 * gives the Play-services task: the Task itself, its failure (getException), its outcome (getResult)
 * and its cancelled flag (the task implementation's field).
 */
package unnamed

import com.google.android.gms.tasks.Task

typealias TaskHandle = Task<Any?>
typealias TaskHandleImpl = Task<*>

fun Task<*>.getFailure(): Exception? = exception

fun Task<*>.getOutcome(): Any? = result

val Task<*>.canceled: Boolean
    get() = isCanceled
