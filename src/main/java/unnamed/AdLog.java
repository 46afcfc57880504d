/*
 * The app's interstitial-ad registry (its one instance is AdHolder.getInstance()): the windows
 * that may show an interstitial register and unregister themselves, and it keeps the state of the
 * one interstitial being loaded or shown. It is the load callback of that ad: a loaded ad is cached
 * with its load time (ActivityAdGate offers it for an hour). Interstitials show only to users who
 * see ads (LicenseState.shouldShowAds). With the ads SDK stand-in of this build no ad ever loads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.ArrayList;

public abstract class AdLog implements AdLoadCallback<InterstitialAd> {
    public static volatile AdHolder instance;

    /** The registered windows (callbacks), most recent last. */
    public final ArrayList callbacks = new ArrayList();
    public boolean loading;
    public boolean showing;
    /** The ad of the load in progress or just finished. */
    public InterstitialAd interstitialAd;
    public InterstitialAd cachedAd;
    public long cachedAtMs;

    /** Whether interstitials may show on this activity: only to users who see ads. */
    public static boolean isAllowed(Activity activity) {
        return activity != null && !activity.isFinishing() && LicenseState.INSTANCE.shouldShowAds(activity);
    }

    public static boolean isEnabled(Context context) {
        return LicenseState.INSTANCE.shouldShowAds(context);
    }

    /**
     * Whether an interstitial should be offered on this activity now: it may show there, none is showing, and
     * one is cached (allowCached) or being loaded (allowLoading).
     */
    public final synchronized boolean shouldShow(Activity activity, boolean allowCached, boolean allowLoading) {
        return isAllowed(activity) && !showing && ((allowCached && cachedAd != null) || (allowLoading && loading));
    }

    public static void logShown() {
        DebugLog.log(BaseApplication.instance, "interstitial: cached ad offered");
    }

    public static void log() {
        AdHolder holder = instance;
        DebugLog.log(BaseApplication.instance, "interstitial: loading=" + (holder != null && holder.loading));
    }

    /** Drops the cached ad (it is no longer offered). */
    public static void flush() {
        AdHolder holder = instance;
        if (holder != null) {
            synchronized (holder) {
                holder.cachedAd = null;
                holder.cachedAtMs = 0L;
            }
        }
    }

    public static void warnUnsupportedImages() {
        DebugLog.log(BaseApplication.instance, "interstitial: unsupported image format in ad");
    }

    public final synchronized Object getCurrentCallback() {
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    public final synchronized void register(Object window) {
        if (!callbacks.contains(window)) {
            callbacks.add(window);
        }
    }

    public final synchronized void unregister(Object window) {
        callbacks.remove(window);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        synchronized (this) {
            loading = false;
            interstitialAd = ad;
            cachedAd = ad;
            cachedAtMs = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        synchronized (this) {
            loading = false;
            interstitialAd = null;
        }
        DebugLog.log(BaseApplication.instance, "interstitial not loaded: " + adError);
    }
}
