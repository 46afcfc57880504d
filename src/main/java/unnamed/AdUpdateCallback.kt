/*
 * Serves as the callback for two unrelated results, a rewarded ad load and a successful app update
 * info request, and also provides a coroutine helper that replaces a running job. The one `holder`
 * value is cast differently on each path: `RewardedAdState` when an ad fails to load,
 * `AppUpdateViewModel` when update info arrives, and an `AtomicReference` holding a `Job` in
 * `showRewardedAd`. Each instance therefore suits only the paths whose cast matches its holder.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicReference

class AdUpdateCallback(val holder: Any) : AdLoadCallback<RewardedAd>, OnSuccessListener<AppUpdateInfo?> {
    /**
     * The holder starts as an empty `AtomicReference`, which matches only the cast in
     * `showRewardedAd`; with it, that method finds no job and runs the callback straight away.
     */
    constructor() : this(AtomicReference<Any?>(null))

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Ad results are handed to the main thread instead of running on the calling thread. A
        // failed load ends the loading state and is reported to the ad state's listener.
        AppGlobals.scheduler.post {
            val state = holder as RewardedAdState
            state.loading = false
            state.listener?.onAdError(adError.code.ordinal, adError.message)
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The loaded ad and this callback are wrapped in an `AdCallbackTask` and posted, so the
        // success path also runs through the scheduler.
        AppGlobals.scheduler.post(AdCallbackTask(4, this, rewardedAd))
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        val viewModel = holder as AppUpdateViewModel
        viewModel.appUpdateInfo = appUpdateInfo

        val app = AppGlobals.getApplication()
        // A null info is treated as UNKNOWN, so it is logged as unknown and never reaches the flag
        // computation below.
        val status = appUpdateInfo?.updateAvailability() ?: UpdateAvailability.UNKNOWN
        // Every status except "not available" is logged.
        if (UpdateAvailability.UPDATE_NOT_AVAILABLE != status) {
            val text = when (status) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    "update_available"
                }

                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    "developer_triggered_update_in_progress"
                }

                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    "update_not_available"
                }

                else -> {
                    // The raw status value goes into the logged text, so an unlisted status can
                    // still be identified in the log.
                    val state = status
                    "unknown($state)"
                }
            }
            Diagnostics2.logEvent(app, "get update availability: $text")
        }

        // Flags are computed only when the info is non-null and an update is available.
        appUpdateInfo?.also {
            if (status == UpdateAvailability.UPDATE_AVAILABLE) {
                // bit 2: immediate update allowed, bit 1: flexible update allowed
                val immediateFlags =
                    if (it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                        2
                    } else {
                        0
                    }
                val flags =
                    if (it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                        // Both types allowed gives 3, only flexible gives 1, only immediate gives
                        // 2, and neither gives 0.
                        immediateFlags or 0 or 1
                    } else {
                        immediateFlags or 0
                    }
                Diagnostics2.logEvent(
                    app,
                    "allowed app update type: ${AppUpdateViewModel.describeUpdateType(flags)}"
                )
                // A result of 0 is not stored, so `allowedUpdateTypes` keeps whatever value it
                // held before.
                if (flags != 0) {
                    viewModel.allowedUpdateTypes.set(flags)
                }
            }
        }
    }

    suspend fun showRewardedAd(callback: suspend () -> Unit): Any? {
        // This holder must be an `AtomicReference` whose value is either a `Job` or null.
        val currentAds = (holder as AtomicReference<*>).get() as Job?
        if (currentAds != null) {
            // `cancelAndJoin` waits until the previous job has fully finished cancelling, so it
            // never overlaps with the new callback.
            currentAds.cancelAndJoin()
        }
        // `coroutineScope` returns only after the callback and any children it launched have
        // completed.
        return coroutineScope { callback() }
    }
}
