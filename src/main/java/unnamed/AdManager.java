package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

public abstract class AdManager {
    public static volatile int initState;
    public static volatile boolean initialized;
    public static volatile String cachedAppId;
    public BannerHolder bannerHolder;
    public blAdMobContainerView containerView;

    /** Pauses the native banner while its window is not visible; failures are ignored. */
    public final void pause() {
        var holder = bannerHolder;
        if (holder != null && holder.nativeView != null) {
            try {
                holder.nativeView.Pause();
            } catch (Throwable ignored) {
            }
        }
    }

    /** Resumes the native banner once its window is visible again; failures are ignored. */
    public final void resume() {
        var holder = bannerHolder;
        if (holder != null && holder.nativeView != null) {
            try {
                holder.nativeView.Resume();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Each teardown step is wrapped, so a failure still lets the rest run. Views are detached from
     * their container before being destroyed. Every reference is cleared even when teardown
     * throws.
     */
    public final void destroyBannerView() {
        var holder = bannerHolder;
        if (holder != null) {
            if (holder.adView != null) {
                try {
                    if (holder.container != null) {
                        holder.container.removeView(holder.adView);
                    }
                    AdView adView = holder.adView;
                    // AdView.destroy takes the loaded ad out of the view, tears the view down and
                    // destroys the ad (the SDK's own sequence, which was inlined here).
                    adView.removeAllViews();
                    adView.destroy();
                } catch (Throwable ignored) {
                }
                holder.adView = null;
            }

            if (holder.nativeView != null) {
                try {
                    if (holder.container != null) {
                        holder.container.removeView(holder.nativeView);
                    }
                    holder.nativeView.Destroy();
                } catch (Throwable ignored) {
                }

                holder.nativeView = null;
            }

            holder.container = null;
            holder.loaders.items.clear();
        }
        bannerHolder = null;
        containerView = null;
    }

    /**
     * Debug builds and manifests without an app id skip initialization and request an ad as not
     * initialized.
     */
    public static void loadAds(ConsentListener adConsent) {
        final var app = CoroutineUtils.defaultScope();
        if (AppBase.isDebug) {
            requestAd(adConsent, false);
            return;
        }

        var appId = getAppId(app);
        if (appId == null) {
            requestAd(adConsent, false);
            return;
        }

        synchronized (AdManager.class) {
            // An initState of 2 means initialization has finished, and 1 means it is still
            // running.
            if (initState == 2) {
                requestAd(adConsent, initialized);
                return;
            } else if (initState == 1) {
                // Initialization is still running; deliver the request afterwards
                UiThread.runOnMainThread(new ListenerTask(1, adConsent));
                return;
            }
            // This is claimed under the lock, so only one caller starts initialization.
            initState = 1;
        }

        UiThread.runOnMainThread(new AppListenerTask(3, app, adConsent));
    }

    /** Shows the window's ads again (its banner manager reloads them); a window without one is left alone. */
    public static void refresh(com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd wnd) {
        final AdManager manager = wnd.GetAdManager();
        if (manager instanceof AdManager2) {
            ((AdManager2) manager).showAds(wnd, null);
        }
    }

    public static void requestAd(ConsentListener adConsent, boolean initialized) {
        var request = new ScopeOwner(adConsent, initialized, 1);
        CoroutineUtils.startCoroutineDefaults(AdScope.scope, AdScope.context, 0, new CoroutineTask2(request, null, 2), 2);
    }

    /**
     * A missing id leaves cachedAppId null, so the meta-data is read again on every later call.
     */
    public static synchronized String getAppId(Context app) {
        if (cachedAppId == null) {
            String appId = null;
            var pm = PackageManagerHelper.getPackageManager(app);
            if (pm != null) {
                try {
                    var ai = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    var metadata = ai.metaData;
                    if (metadata != null) {
                        appId = metadata.getString("com.google.android.gms.ads.APPLICATION_ID");
                    }
                } catch (PackageManager.NameNotFoundException ignore) {
                }
            }
            cachedAppId = appId;
        }
        return cachedAppId;
    }

    /** Whether this window may show ads now (AdManager2.canShowAds: gate open, no opt-out, enough app uses). */
    public static boolean isAdAllowed(android.content.Context context) {
        return AdManager2.canShowAds(context);
    }

    /** Whether the dashboard may add its ad panel (DashboardUtils.showFragment): ads allowed and not ad-free. */
    public static boolean canShowUi(Context context) {
        return isAdAllowed(context) && !isAdFree(context);
    }

    /** Whether the user is ad-free: the licence state says no ads (LicenseState.showsAds is false). */
    public static boolean isAdFree(Context context) {
        return !LicenseState.showsAds(context);
    }

    /**
     * Runs the banner waterfall that TaggedHolder kind 18 queued in bannerHolder.loaders: the entries are
     * tried in order until one fills the container. A native entry loads its blAdMobNativeBannerAdView and
     * a failure moves on to the next entry; an AdView entry has no load in this build's ads stand-in, so it
     * counts as failed at once. With every entry failed the container is hidden.
     */
    public final void load(android.app.Activity activity, blAdMobContainerView container) {
        BannerHolder holder = bannerHolder;
        if (holder != null) {
            holder.container = container;
            loadNextEntry(activity, holder);
        }
    }

    private void loadNextEntry(android.app.Activity activity, BannerHolder holder) {
        android.view.ViewGroup container = holder.container;
        if (container == null || bannerHolder != holder) {
            return;
        }
        java.util.ArrayList<Object> entries = holder.loaders.items;
        while (!entries.isEmpty()) {
            Object entry = entries.remove(0);
            if (entry instanceof BannerHolder.NativeAdEntry) {
                BannerHolder.NativeAdEntry nativeEntry = (BannerHolder.NativeAdEntry) entry;
                com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView view = nativeEntry.view;
                holder.nativeView = view;
                container.addView(view);
                view.LoadAd(activity, nativeEntry.unitId, android.view.ViewGroup.LayoutParams.MATCH_PARENT, nativeEntry.heightDp,
                        new NativeAdListener() {
                            @Override
                            public void onAdFailedToLoad(com.google.android.libraries.ads.mobile.sdk.common.LoadAdError error) {
                                container.removeView(view);
                                view.Destroy();
                                if (holder.nativeView == view) {
                                    holder.nativeView = null;
                                }
                                loadNextEntry(activity, holder);
                            }

                            @Override
                            public void onAdRendered() {
                                entries.clear();
                            }
                        });
                return;
            }
        }
        container.setVisibility(android.view.View.GONE);
    }

    /**
     * Shows the banner in the given container (callers hold the manager as an AdManager; the banner
     * logic is AdManager2.showAdInContainer, the one manager the windows create).
     */
    public final void showBanner(android.app.Activity anchor, android.view.View container, boolean isDashboard,
                                 boolean isTop, String adTag) {
        if (this instanceof AdManager2) {
            ((AdManager2) this).showAdInContainer(anchor, container, isDashboard, isTop, adTag);
        }
    }
}
