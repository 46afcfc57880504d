/*
 * Runs any suspend block on CoroutineDispatchers.io while holding
 * UpdateMostUsedAppsWorker.runLock, so blocks passed through here run one at a time. The block's
 * return value is discarded, and its exceptions are not caught here.
 */
package com.lorsaza.gphone.uninstaller.job

import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers

internal class RunActionInThreadCoroutine(
    private val block: suspend () -> Any
) {
    suspend operator fun invoke() {
        UpdateMostUsedAppsWorker.runLock.runWithMutex {
            RunActionInThreadInnerCoroutine(block).invoke()
        }
    }

    private class RunActionInThreadInnerCoroutine(
        private val block: suspend () -> Any
    ) {
        suspend operator fun invoke() {
            withContext(CoroutineDispatchers.io) {
                RunActionInThreadInnermostCoroutine(block).invoke()
            }
        }
    }

    private class RunActionInThreadInnermostCoroutine(
        private val block: suspend () -> Any
    ) {
        suspend operator fun invoke() {
            block()
        }
    }
}
