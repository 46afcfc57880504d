/*
 * The first check of the polling launchers (AsyncUtils.pollBlock), run on the main dispatcher:
 * kind 3 calls the condition block and answers its Boolean result. Other kinds (the watch-target
 * and polling-task checks) are roles nothing in the build constructs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PollCheck(private val subject: Any?, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // Kind 0 (AsyncUtils.pollTarget): polling is needed while the watch target is not done yet.
        0 -> !(subject as WatchTarget).isDone()
        3 -> (subject as Function0<*>).invoke() as Boolean
        else -> throw IllegalStateException("PollCheck kind $kind has no check")
    }
}
