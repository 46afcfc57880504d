/*
 * Builds a pj2 view holding adLoader.k, creating it on the main thread, and returns it, passed
 * with the loader to gj, as a BannerAdSuccess.
 */
package unnamed

import dramerex.aq0
import dramerex.e71
import dramerex.gj
import dramerex.pj2
import dramerex.w51
import dramerex.x80

import android.os.Looper

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoadResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BannerAdLoader {
  suspend fun loadBannerAd(adLoader: e71): NativeAdLoadResult.BannerAdSuccess {
    // Ensure UI-thread bound banner view creation occurs on the main thread.
    val mainDispatcher = (aq0.c.value as x80).t.get() as CoroutineDispatcher

    // On the main thread the view is built inline; otherwise w51 runs on the main dispatcher and
    // its result is cast to pj2.
    val bannerAdView =
      if (Looper.getMainLooper() == Looper.myLooper()) {
        val adSize = adLoader.j()
        val bannerAdView = pj2(adLoader.k.context, adSize)
        bannerAdView.addView(adLoader.k)
        bannerAdView
      } else {
        withContext(mainDispatcher, w51(adLoader, null)) as pj2
      }
    return NativeAdLoadResult.BannerAdSuccess(gj(adLoader, bannerAdView))
  }
}
