/*
 * Runs a forced fetch and always wraps the result, success or failure, in a Pair3 with true.
 */
package unnamed

// falls back to the action's count when the fetch fails
suspend fun callWithRetry(
  coordinator: Repository,
  action: CountContinuation,
  immediate: Boolean
) =
  try {
    coordinator.fetch(true, action)
  } catch (error: Throwable) {
    FailureOutcome(action(immediate).toInt(), error)
  }.let { Pair3(it, true) }
