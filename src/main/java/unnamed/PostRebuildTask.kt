/*
 * The follow-up RebuildPkgDailyWorker launches (not awaited) after its run. Kind 2: the package table may
 * have been rebuilt, so the app-list cache is marked stale (AppObjCache.invalidate) and its next user
 * reloads it from the database.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PostRebuildTask(private val kind: Int, private val completion: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            AppObjCache.invalidate()
        }
    }
}
