/*
 * Keeps the state of one app-open ad and decides whether a new load may start. requestLoadAd runs
 * a series of guard checks. It either answers the callback at once or hands an AdLoadTask to
 * AdManager. shouldLoadAd wraps that callback as a suspend call. The companion object holds static
 * checks for eligibility and cooldown that need no instance.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class AppOpenAdManager {
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var isShowing =  false
    @JvmField
    var loadStartTime = 0L

    val dispatcher = CoroutineDispatchers.shared
    var isEnabled = true

    /**
     * The ad stays usable for 4 hours (14,400,000 ms) after loadTime. For example, an ad loaded at
     * time t is still available at t plus 3h59m but not at t plus 4h.
     */
    fun isAdAvailable(): Boolean = appOpenAd != null && 
        System.currentTimeMillis() < loadTime + 1000L * 60L * 60L * 4L

    @JvmField
    var loadTime: Long = 0
    val loadingState = MutableLiveData<Boolean>()

    init {
        AdSdkInit.initialize()
    }

    /**
     * Each guard that refuses reports false and returns, so every path answers the callback once.
     * An ad that is already loaded reports true without starting a new load.
     */
    fun requestLoadAd(onLoaded: LoadCallback) {
        val ctx = BaseApplication.getInstance()

        if (!isEligibleToShow()) {
            onLoaded.onResult(false)
            return
        }

        if (!NetworkUtil.isConnected()) {
            onLoaded.onResult(false)
            return
        }
        if (isShowing) {
            onLoaded.onResult(false)
            return
        }
        // A nonzero start time means a load is still in progress, so a second load is not started.
        if (loadStartTime != 0L) {
            onLoaded.onResult(false)
            return
        }
        if (loadingState.value == true) {
            onLoaded.onResult(false)
            return
        }
        // already available
        if (isAdAvailable()) {
            onLoaded.onResult(true)
            return
        }

        AdManager.loadAds(AdLoadTask(ctx, onLoaded, this))
    }

    suspend fun shouldLoadAd(): Boolean {
        return try {
            // Suspends until the callback fires. Outside the main process it answers false without
            // loading. Any exception thrown while waiting, cancellation included, yields false.
            suspendCancellableCoroutine { continuation ->
                val callback = LoadCallback { loaded -> continuation.resume(loaded) }
                if (!BaseApplication.getInstance().isMainProcess) {
                    callback.onResult(false)
                } else {
                    requestLoadAd(callback)
                }
            }
        } catch (_: Exception) {
            false
        }
    }

    companion object {
        @JvmStatic
        fun isCooldownOver(activity: Activity): Boolean {
            val diff = System.currentTimeMillis() - AdConfig.instance.getGroup("admob_open_ads").getLong("lst")
            // True only when more than 299,999 ms (about five minutes) have passed since the
            // stored time. It is also true when the stored time lies in the future, because the
            // difference is then negative.
            return diff !in 0L..299999L
        }

        @JvmStatic
        fun isEligibleToShow(): Boolean {
            return LicenseState.INSTANCE.enabled.get() && !AppRuntime.current().isDebugBuild() && !LicenseState.INSTANCE.promptShown.get() &&
                    PrefWnd.getAppUseCount() >= 10
        }
    }
}
