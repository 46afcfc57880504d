/*
 * launch(scope, context, start, block, mask) under the name some callers use: CoroutineLauncher's
 * (kotlinx launch with the decompiled default mask).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

/** The same launcher under LambdaDispatcher3's name (kind 1, the scroll task). */
typealias CoroutineLaunch = Launcher
