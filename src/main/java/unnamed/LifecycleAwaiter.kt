/*
 * Waits until the helper's lifecycle is at least RESUMED and then, if AppHelper.isJobActive
 * accepts the scope, dispatches pending work. Mode 0 also increments resumeCount. Any other mode
 * first waits for the host activity's animations and a further 500 ms, unless forceReload is set.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LifecycleAwaiter(
    private val helper: BaseGgFrgActivityHelper,
    private val mode: Int
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val helper = helper

        when (mode) {
            0 -> {

                val lifecycle = helper.lifecycleRegistry

                // withStateAtLeast suspends until RESUMED and runs the block in that state. The
                // job check keeps a cancelled scope from dispatching.
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    if (AppHelper.isJobActive(scope)) {
                        helper.resumeCount++
                        helper.dispatchPending()
                    }
                }
            }

            else -> {
                // With forceReload set, this mode skips both the animation wait and the delay, so
                // it only waits for RESUMED.
                if (!helper.forceReload) {
                    helper.hostActivity?.let {
                        helper.waitForAnimations(it)
                    }

                    delay(500)
                }

                val lifecycle = helper.lifecycleRegistry

                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    if (AppHelper.isJobActive(scope)) {
                        helper.dispatchPending()
                    }
                }

            }

        }
    }
}
