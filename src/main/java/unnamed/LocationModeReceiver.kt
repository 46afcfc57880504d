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
                val pending = goAsync()
                AppScope.scope.launch(AppDispatchers.launchContext) {
                    try {
                        handleLocationModeChange(context)
                    } finally {
                        pending.finish()
                    }
                }
            }
            // Kinds 1 (the ads SDK's screen on/off receiver, dramerex.ra3) and 2+ (an HDMI audio plug
            // receiver) were other receivers R8 merged into this class; nothing in the app builds
            // them (only LocationHelper's kind 0 exists), and their targets are library internals.
            else -> Unit
        }
    }

    suspend fun handleLocationModeChange(context: Context) {
        // waitInitData runs on the io dispatcher; a false result skips all handling below.
        val ok = withContext(AppDispatchers.io) {
            // the app's data (settings, databases) can be read once the user has unlocked
            DirectBootChecker.isUserUnlocked()
        }
        if(ok) {
            val mode = android.provider.Settings.Secure.getInt(context.contentResolver, android.provider.Settings.Secure.LOCATION_MODE, 0)
            DebugLog.log(context, "loc mode chg to " + when(mode) {
                0 -> "off"
                1 -> "sensors_only"
                2 -> "battery_saving"
                3 -> "high_accuracy"
                else -> "unknown"
            })
            // Mode 0 (off) stops location and returns, skipping the restart and callback branches.
            if(mode == 0) {
                AppScope.scope.launch(AppDispatchers.launchContext) {
                    LocationHelper.stopLocationUpdates()
                }
                return
            }

            // A pending restart wins; emptyResult is sent only when no restart is pending and a
            // request is active.
            if(LocationHelper.restartPending) {
                LocationHelper.requestLocation()
                return
            }
            if(LocationHelper.requesting) {
                LocationHelper.lisCallback.onLocationResult(LocationHelper.emptyResult)
            }
        }
    }
}
