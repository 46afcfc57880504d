/*
 * Suspending function object that waits via delayAtLeast for SPLASH_DURATION, then sets the
 * owner's permissionsGranted flag and resets its setupViewModel, in that order.
 */
package com.lorsaza.gphone.uninstaller.setup

import kotlinx.coroutines.CoroutineScope
import unnamed.delayAtLeast

class SetupDelayCoroutine(val owner: RequestPermissionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delayAtLeast(SPLASH_DURATION) { }

        owner.permissionsGranted = true

        owner.setupViewModel.reset()
    }

    companion object {
        internal const val SPLASH_DURATION = 2000L
    }
}
