/*
 * Closes a scope at most once and returns null if it is already closed. The counter is refreshed
 * first, so it updates even in that case. A null payload is reported with hash 0.
 */
package unnamed

internal suspend fun closeScope(
    counter: IntHolder2,
    repository: Repository,
    scope: Scope,
    payload: Any?,
    reportEnabled: Boolean
): Unit? {
    counter.value = repository.provideCounter().fetch().toInt()

    if (scope.closed.get()) {
        ContinuationHelper.log("This scope has already been closed.")
        return null
    } else {
        ScopeRunner.execute(scope.context, ScopeCloseBlock(scope, payload, null))

        if (reportEnabled) {
            val hashCode = payload?.hashCode() ?: 0
            repository.events.send(TaggedValue(hashCode, counter.value, payload))
        }

        return Unit
    }
}
