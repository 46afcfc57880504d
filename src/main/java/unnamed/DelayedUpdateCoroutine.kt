/*
 * Fetches a count after the given delay, stores it, then sets state 2.
 */
package unnamed

suspend fun UpdateTarget.applyAfterDelay(delayMillis: Long) {
    val count = UsageStatsHelper.runSuspendFetch(delayMillis).toInt()
    val mutable = mutable()
    mutable.value = count
    mutable.callback.setState(2)
}
