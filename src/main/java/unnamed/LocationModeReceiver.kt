/*
 * Dispatches broadcasts by the kind fixed at construction. Location mode changes launch a
 * coroutine that waits for init data, logs the new mode, then stops location, restarts it, or
 * pushes an empty result to the active callback. Screen and HDMI events only update shared state
 * synchronously.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import dramerex.ra3
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationModeReceiver(@JvmField val kind: Byte) : BroadcastReceiver() {
    companion object {
        const val KIND_DEFAULT = 0
    }

    /**
     *  kind 0 handles location mode changes, kind 1 screen on/off, any other kind HDMI audio plug events.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when(kind.toInt()) {
            KIND_DEFAULT -> {
                // A null context or intent, or a missing or empty action, is ignored without
                // launching any work.
                if(context == null || intent == null) {
                    return
                }
                val action = intent.action
                if(action.isNullOrEmpty()) {
                    return
                }
                // handleLocationModeChange suspends, so it runs in a launched coroutine rather
                // than blocking onReceive.
                launchAsync(AppDispatchers.launchContext) {
                    handleLocationModeChange(context)
                }
            }
            1 -> {
                val d = ra3.d
                // Actions other than screen off or on leave d unchanged.
                if(intent!!.action!! == "android.intent.action.SCREEN_OFF") {
                    // d.a runs before d.b is updated, so while it runs d.b still holds the
                    // previous screen state.
                    d.a(true, d.c)
                    d.b = true
                }else if(intent.action!! == "android.intent.action.SCREEN_ON") {
                    d.a(false, d.c)
                    d.b = false
                }
            }
            else -> {
                if(intent!!.action == AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    // The extra defaults to -1; 0 sets state 1, 1 sets state 2, and any other
                    // value keeps the old state.
                    val ret = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
                    if(ret == 0) {
                        HdmiAudioState.state = 1
                    }else if(ret == 1) {
                        HdmiAudioState.state = 2
                    }
                }
            }
        }
    }

    suspend fun handleLocationModeChange(context: Context) {
        // waitInitData runs on the io dispatcher; a false result skips all handling below.
        val ok = withContext(AppDispatchers.io) {
            waitInitData(context)
        }
        if(ok) {
            val mode = FlagCheck.currentMode(context)
            StringResources.log(context, "loc mode chg to " + when(mode) {
                0 -> "off"
                1 -> "sensors_only"
                2 -> "battery_saving"
                3 -> "high_accuracy"
                else -> "unknown"
            })
            // Mode 0 (off) stops location and returns, skipping the restart and callback branches.
            if(mode == 0) {
                AppScope.scope.launch(AppDispatchers.launchContext) {
                    LocationManagerHolder.stopLocation()
                }
                return
            }

            // A pending restart wins; emptyResult is sent only when no restart is pending and a
            // request is active.
            if(LocationManagerHolder.restartPending) {
                LocationManagerHolder.startLocation()
                return
            }
            if(LocationManagerHolder.requesting) {
                LocationManagerHolder.locationCallback.onLocation(LocationManagerHolder.emptyResult)
            }
        }
    }
}
