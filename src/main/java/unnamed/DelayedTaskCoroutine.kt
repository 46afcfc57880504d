/*
 * Runs work in coroutines. One helper repeats a task on the background dispatcher, pausing between
 * runs, until it returns stopWhen or the scope's job is no longer active. The other optionally
 * waits, then drives the DateFormats callbacks and sends each one to the callback dispatcher.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * 延迟任务
 */
@JvmOverloads
internal suspend inline fun delayedTaskCoroutine(
  scope: ContextScope,
  crossinline task: suspend () -> Boolean,
  delayMillis: Long,
  stopWhen: Boolean = true,
): Unit {
  while (true) {
    if (!scope.isJobActive()) {
      return
    }
    val res = CoroutineUtils.withContext(Dispatchers2.background) {
      task()
    }
    // With the default stopWhen of true, a task that returns true ends the loop, while false waits
    // delayMillis and runs the task again.
    if (res == stopWhen) {
      return
    }
    delay(delayMillis)
  }
}

internal suspend inline fun DateFormats.delayedDateCoroutine(delayMillis: Long): Unit {
  try {
    if (delayMillis > 0L) {
      delay(delayMillis)
    }

    onBackground()
    CoroutineUtils.withContext(CallbackDispatcher.context) {
      onMainFirst()
    }
  } catch (e: CancellationException) {
    CoroutineUtils.withContext(CallbackDispatcher.context) {
      onCancelled()
    }
  } catch (t: Exception) {
    val error = DeferredTask.forError(t)
    CoroutineUtils.withContext(CallbackDispatcher.context) {
      onPostExecute(error, t)
    }
  } finally {
    // This runs after success, cancellation or error alike, so onMainLast always follows whichever
    // earlier callback ran.
    CoroutineUtils.withContext(CallbackDispatcher.context) {
      onMainLast()
    }
  }
}
