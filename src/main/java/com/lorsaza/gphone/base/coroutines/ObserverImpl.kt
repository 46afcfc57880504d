/*
 * Ties one coroutine to the owner's visible period: onStart launches it in lifecycleScope, and
 * onStop cancels it.
 */
package com.lorsaza.gphone.base.coroutines

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ObserverImpl<T> : DefaultLifecycleObserver {

    var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job = owner.lifecycleScope.launch {
            // The launched block has nothing to run and always fails
            throw NullPointerException()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Clearing the field after cancelling lets the next onStart store a fresh job.
        job?.cancel()
        job = null
    }
}
