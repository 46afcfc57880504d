/*
 * Keeps an activity's back-press callback enabled only while an interstitial ad should be shown on
 * back. A listener in the shared ShowAdBackPressedCallback.listeners recomputes that flag whenever
 * it is updated, and the activity's destruction removes it again. run suspends for as long as the
 * activity lives.
 */
package com.lorsaza.gphone.base.ad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import unnamed.BackPressedAction
import unnamed.Base89AdHelper
import unnamed.addBackPressedCallback

private class SetupOnBackPressedCallbackBlock(
    private val activity: FragmentActivity,
    private val onBackPressed: BackPressedAction,
    private val preload: Boolean,
    private val forceShow: Boolean,
    private val helper: Base89AdHelper,
) {
    suspend fun run() {
        val onBackPressedCallback = addBackPressedCallback(activity, true, onBackPressed)
        val backPressedCallback = object : ShowAdBackPressedCallback.Listener(activity) {
            // The back callback is enabled only when both checks pass
            override fun onUpdate() {
                val ret = Base89AdHelper.canShowAds(activity)
                        && helper.shouldShowInterstitial(activity, preload, forceShow)
                onBackPressedCallback.isEnabled = ret
            }
        }
        // The listener captures the activity, so the onDestroy observer below must remove it from
        // the shared list again.
        ShowAdBackPressedCallback.listeners.add(backPressedCallback)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                ShowAdBackPressedCallback.listeners.remove(backPressedCallback)
            }
        })
        // The block runs each time the activity reaches STARTED, which recomputes the flag after
        // every return to the foreground.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            backPressedCallback.updater.update()
        }
    }
}
