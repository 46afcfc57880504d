/*
 * Keeps one loaded full-screen ad and decides when it may be shown. loadAd starts loading in the
 * activity's lifecycle scope. showAd needs a listener, a live controller and window, canShowAd, a
 * foreground window and an interactive, unlocked screen. It then attaches a callback, records the
 * show time and resets the app's totalTime. Finally it presents the ad and drops it. canShowAd
 * requires an ad loaded within the last hour, no suppression and more than 5 app uses.
 * User-initiated shows also need a session-time rule and a five-minute gap since the last show.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.PowerManager;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public abstract class InterstitialAdController {
    /**
     * Static entry point for tryShow and removeListener; while it is null, both do nothing.
     */
    public static volatile AdInterstitialManager instance;
    /**
     * Run by tryShow before any ad check, whether or not a controller exists.
     */
    public static Runnable pendingAction;
    /**
     * Listeners are kept in the order added; showAd only looks at the last one.
     */
    public final ArrayList listeners;
    public InterstitialAd ad = null;
    /**
     * Load time in milliseconds; canShowAd rejects an ad older than one hour.
     */
    public long lastLoadTime;
    public boolean showing = false;
    public boolean destroyed = false;
    /** The interstitial ad unit (the app's own id is not in this build). */
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public InterstitialAdController() {
        listeners = new ArrayList();
        AppInit.init();
        BaseApplication app = BaseApplication.instance;
        BaseApplication application = PlaceUtils.getInstance();
        if (application != null) {
            // Registers AppCallback kind 2 only when an application instance is available.
            application.addListener(new CrashHandler(2));
        }
    }

    public static void removeListener(InterstitialListener listener) {
        if (listener != null) {
            InterstitialAdController controller = instance;
            if (controller != null) {
                ArrayList list = controller.listeners;
                // Matches by identity and scans from the end, so the most recently added copy is
                // removed. A listener added twice needs two calls.
                int index = list.size() - 1;
                int found = -1;
                while (true) {
                    if (index < 0) {
                        index = -1;
                        break;
                    }
                    if (list.get(index) == listener) {
                        break;
                    }
                    index--;
                }
                if (index >= 0) {
                    ArrayList sameList = controller.listeners;
                    for (int i = sameList.size() - 1; i >= 0; i--) {
                        if (sameList.get(i) == listener) {
                            found = i;
                            break;
                        }
                    }
                    if (found >= 0) {
                        controller.listeners.remove(found);
                    }
                }
            }
        }
    }

    /**
     * Makes the window the latest listener (the one showAd looks at) and starts loading an ad for
     * it; removeListener undoes the registration.
     */
    public final void register(InterstitialListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (listener instanceof androidx.fragment.app.FragmentActivity) {
            loadAd((androidx.fragment.app.FragmentActivity) listener);
        }
    }

    /**
     * Registers a window that is an InterstitialListener (register) and takes it off again
     * (removeListener) when its lifecycle is destroyed.
     */
    public final void observeLifecycle(androidx.fragment.app.FragmentActivity activity) {
        if (!(activity instanceof InterstitialListener)) {
            return;
        }
        final InterstitialListener listener = (InterstitialListener) activity;
        register(listener);
        activity.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                removeListener(listener);
            }
        });
    }

    public final InterstitialListener getLastListener() {
        ArrayList list = listeners;
        // Returns null for an empty list, which makes showAd refuse.
        int size = list.size();
        if (size > 0) {
            size--;
            return (InterstitialListener) list.get(size);
        }
        return null;
    }

    public static boolean isActivityIdle(Activity activity) {
        BaseApplication app = BaseApplication.instance;
        // A topWindowCount of exactly 1 returns false. Otherwise the result is true only when the
        // fragment manager has no back stack; a null platform FragmentManager counts as busy.
        if (PlaceUtils.getInstance().counter != 1) {
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                androidx.fragment.app.FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
                // back stack entries
                if (supportFragmentManager.getBackStackEntryCount() != 0) {
                    return false;
                }
            } else {
                FragmentManager fragmentManager = activity.getFragmentManager();
                if (fragmentManager == null || fragmentManager.getBackStackEntryCount() != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean canShowAd(Activity activity, boolean userInitiated, boolean isAppInBackground) {
        // 3600000 ms is one hour. With no ad, or an ad loaded earlier than that, nothing is shown.
        if (ad != null && lastLoadTime > System.currentTimeMillis() - 3600000L) {
            if (shouldShowInterstitial(activity)) {
                // Shows that are not user-initiated skip both timing rules below and need only the
                // checks above.
                if (userInitiated) {
                    if (isAppInBackground) {
                        BaseApplication app = BaseApplication.instance;
                        BaseApplication application = PlaceUtils.getInstance();
                        if (application != null) {
                            application.loadSession();
                            // Applies only after at least 10 sessions. For example, an average of
                            // 45000 gives gracePeriod 45000 and twoThirds 30000. A 50000 gap then
                            // needs totalTime >= 60000. A 35000 gap with totalTime 31000 passes. A
                            // 15000 gap is refused, and a 25000 gap falls through to the last-show
                            // check.
                            if (application.sessionCount >= 10) {
                                application.loadSession();
                                long averageSessionTime = application.averageSessionTime;
                                long gracePeriod = Math.max(30000L, averageSessionTime);
                                long timeSinceLastSession = application.getSessionTime();
                                application.getSessionTime();
                                long currentSessionTime = application.totalTime;
                                if (timeSinceLastSession > gracePeriod) {
                                    return currentSessionTime >= Math.max(60000L, averageSessionTime);
                                }
                                long twoThirds = gracePeriod * 2L / 3L;
                                if (timeSinceLastSession >= twoThirds && currentSessionTime >= twoThirds) {
                                    return true;
                                }
                                if (timeSinceLastSession <= 20000L) {
                                    return false;
                                }
                            }
                        }
                    }
                    // A gap from 0 up to 300000 ms (five minutes) since the stored "lst" time
                    // blocks the show. A negative gap, as after a clock change, does not.
                    long lastAdShownTime = MultiProcessPreferencesManager.getPreferences(activity, "_AdmobIad").getLong("lst", 0L);
                    long timeSinceLastAd = System.currentTimeMillis() - lastAdShownTime;
                    if (timeSinceLastAd >= 0L && timeSinceLastAd < 300000L) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean shouldShowInterstitial(Activity activity) {
        AdSuppressor suppressor = AdSuppressor.INSTANCE;
        // Requires that the ad is not suppressed for this activity, not paused and not disabled,
        // and that the app has been used more than 5 times, so the sixth use is the first that
        // qualifies.
        if (!suppressor.isSuppressed(activity) && !suppressor.paused.get() && !suppressor.disabled.get()) {
            AppUsageSettings settings = PrefsWnd.prefsHelper;
            if (AppUsageSettings.getAppUseCount() > 5) {
                return true;
            }
        }
        return false;
    }

    public static boolean tryShow(Activity activity) {
        if (activity != null) {
            Runnable task = pendingAction;
            if (task != null) {
                task.run();
            }
            InterstitialAdController controller = instance;
            if (controller != null && WindowUtil.isWndActive(activity)) {
                // tryShow always passes true for both userInitiated and isAppInBackground, so the
                // timing rules always apply here.
                return controller.showAd(activity, true, true);
            }
        }
        return false;
    }

    public final void loadAd(androidx.fragment.app.FragmentActivity activity) {
        final AdLoadCallback callback = new AdLoadCallback(this, activity);
        // Loading is skipped unless the activity's lifecycle state is at least INITIALIZED.
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            return;
        }
        // The interstitial is requested once consent allows ads (AdManager.loadAds, as the other
        // interstitial loader); results go to the callback.
        AdManager.loadAds(new ConsentListener() {
            @Override
            public void onConsentResult(boolean consentGranted) {
                if (consentGranted && !destroyed) {
                    InterstitialAd.load(new AdRequest.Builder(AD_UNIT_ID).build(), callback);
                }
            }
        });
    }

    public final boolean showAd(Activity activity, boolean userInitiated, boolean isAppInBackground) {
        if (getLastListener() != null && !destroyed && !WindowUtil.IsWndInvalid(activity) && canShowAd(activity, userInitiated, isAppInBackground)) {
            // Any Throwable raised while showing is swallowed, and the method then returns false.
            try {
                InterstitialAd ad1 = ad;
                if (ad1 != null) {
                    BaseApplication app = BaseApplication.instance;
                    // A counter of zero counts as having no foreground window. That case and the
                    // screen-off or locked case only file an error report and keep the ad for
                    // later.
                    if (PlaceUtils.getInstance().counter > 0) {
                        PowerManager powerManager = (PowerManager) activity.getSystemService("power");
                        boolean interactive;
                        // A missing power service, or an isInteractive call that throws, is
                        // treated as the screen being off.
                        if (powerManager != null) {
                            try {
                                interactive = powerManager.isInteractive();
                            } catch (Throwable ignored) {
                                interactive = false;
                            }
                        } else {
                            interactive = false;
                        }
                        boolean screenOff = !interactive;
                        boolean deviceLocked = ComposeHelper.isDeviceLocked(activity);
                        if (interactive && !deviceLocked) {
                            InterstitialCallback callback = new InterstitialCallback(this, activity, ad1);
                            // The callback is attached before the ad is presented, so the ad's
                            // events reach InterstitialCallback.
                            ad1.setAdEventCallback(callback);

                            PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(activity, "_AdmobIad"));
                            // The show time is stored before presenting, so canShowAd's
                            // five-minute gap counts from this moment.
                            editor.putLong(System.currentTimeMillis(), "lst");
                            editor.save(true);

                            // Resetting totalTime makes the session rule in canShowAd measure from
                            // this show.
                            PlaceUtils.getInstance().totalTime = 0L;

                            ad1.show(activity);

                            // The ad is single-use: clearing it keeps canShowAd false until loadAd
                            // supplies another.
                            ad = null;
                            AdLog.logShown();

                            return true;
                        }
                        String message = "check why show interstitial ad when the screen is off (" + screenOff
                                + ") or keyguard showing (" + deviceLocked + ")";
                        PlaceUtils.reportError(message, new Exception(message));
                    } else {
                        String message = "check why show interstitial ad when no foreground window number";
                        if (activity instanceof androidx.fragment.app.FragmentActivity) {
                            message = "check why show interstitial ad when no foreground window number, "
                                    + activity.getClass().getSimpleName() + " lifecycle state is "
                                    + ((androidx.fragment.app.FragmentActivity) activity).getLifecycle().getCurrentState();
                        }
                        PlaceUtils.reportError(message, new Exception(message));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }
}
