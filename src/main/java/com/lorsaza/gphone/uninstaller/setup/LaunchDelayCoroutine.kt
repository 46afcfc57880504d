/*
 * Suspending function object that waits 150 milliseconds, then starts the app's scheduleWorkers
 * call in a new coroutine on AppScope.
 */
package com.lorsaza.gphone.uninstaller.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AppBase

class LaunchDelayCoroutine(val owner: BuildPkgTblFrg.BuildPkgTblViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(FAST_DURATION)

        val app = unnamed.CoroutineUtils.getApp()
        // Launched on AppScope rather than the given scope, so invoke returns without waiting for
        // scheduleWorkers to finish.
        AppScope.launch { app.scheduleWorkers() }
    }

    companion object {
        private const val FAST_DURATION = 150L
    }
}
