/*
 * Decides whether to show the cached app-open ad over a resumed activity. If the ad is shown, the
 * next step is deferred; in every other outcome onDone.nextStep() runs at once. invoke makes a
 * fresh copy through create, which carries the activity, the callback and the coroutine receiver,
 * and then runs invokeSuspend synchronously. The gates run in this order: active job, RESUMED
 * lifecycle, main process, no load in progress, valid window, an available and eligible ad that
 * passes the cooldown check, a positive unusedCounter, an interactive screen and no keyguard.
 * Failed sanity checks are reported as errors and are not thrown.
 */
package unnamed;

import android.app.Activity;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;

/**
 * Shows the app-open ad if all pre-flight conditions pass, otherwise advances
 * the flow. Receiver: the coroutine scope the task runs in.
 */
public final class AppOpenAdShowTask extends AritySuspendLambda implements fml {
    /**
     * Coroutine receiver, a ContextProvider. Only create sets it, and invokeSuspend reads it back.
     */
    public Object receiver;
    public final Activity activity;
    public final MainWndBase onDone;

    public AppOpenAdShowTask(Activity act, MainWndBase cb, Continuation3 cont) {
        // Arity 2 matches invoke's two parameters: the receiver and the continuation.
        super(2, cont);
        this.activity = act;
        this.onDone = cb;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 cont) {
        AppOpenAdShowTask task = new AppOpenAdShowTask(this.activity, this.onDone, cont);
        task.receiver = obj;
        return task;
    }

    @Override
    public final Object invoke(Object p1, Object cont) {
        // A new instance is made on each call, so receiver is never shared between runs. The value
        // from invokeSuspend is dropped and unit is returned.
        AppOpenAdShowTask task = (AppOpenAdShowTask) create((ContextProvider) p1, (Continuation3) cont);
        des unit = des.欞;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ContextProvider provider = (ContextProvider) this.receiver;
        // Rethrows if the resumed value carries a failure, before any gate is checked.
        AppRuntime.throwOnFailure(obj);
        AppOpenAdShowTask self = this;
        boolean active = AppHelper.isJobActive(provider);
        Activity act = self.activity;
        if (active) {
            // The activity must implement LifecycleOwner, and its lifecycle must be a
            // LifecycleRegistry, or these casts throw.
            LifecycleOwner lifecycle_owner = (LifecycleOwner) act;
            if (((LifecycleRegistry) lifecycle_owner.getLifecycle()).驤 == Lifecycle.State.RESUMED) {
                AppOpenAdManager manager = AppAds.openAdManager;
                MutableLiveData loading_data = manager.loadingState;
                if (AppRuntime.getApp().isMainProcess) {
                    Boolean bool = (Boolean) loading_data.getValue();
                    // A null loading value counts as not loading.
                    boolean in_loading = bool != null && bool.booleanValue();
                    if (!in_loading && !WindowUtils.IsWndInvalid(act)) {
                        boolean available = manager.isAdAvailable();
                        if (available && AppOpenAdManager.isEligibleToShow() && AppOpenAdManager.isWithinCooldown(act)) {
                            boolean shown = false;
                            try {
                                AppOpenAd ad = manager.appOpenAd;
                                if (ad != null) {
                                    // A non-positive unusedCounter is treated as having no
                                    // foreground window, so an error is reported and the ad is not
                                    // shown.
                                    if (AppRuntime.getApp().unusedCounter <= 0) {
                                        StringBuilder error_msg = new StringBuilder("check why show the app open ad when no foreground window number");
                                        if (act instanceof LifecycleOwner) {
                                            error_msg.append(", " + act.getClass().getSimpleName() + " lifecycle state is " + ((LifecycleRegistry) lifecycle_owner.getLifecycle()).驤);
                                        }
                                        String msg = error_msg.toString();
                                        AppRuntime.reportError(msg, new Exception(msg));
                                    } else {
                                        PowerManager sys_svc = (PowerManager) act.getSystemService("power");
                                        boolean powered_on;
                                        // A missing PowerManager, or a throw from isInteractive,
                                        // counts as the screen being off, so the ad is not shown.
                                        if (sys_svc != null) {
                                            try {
                                                powered_on = sys_svc.isInteractive();
                                            } catch (Throwable unused) {
                                                powered_on = false;
                                            }
                                        } else {
                                            powered_on = false;
                                        }
                                        boolean screen_off = !powered_on;
                                        boolean keyguard = AutoEmailUtils.isKeyguardLocked2(act);
                                        if (!powered_on || keyguard) {
                                            String msg2 = "check why show the app open ad when the screen is off (" + screen_off + ") or keyguard showing (" + keyguard + ")";
                                            AppRuntime.reportError(msg2, new Exception(msg2));
                                        } else {
                                            // The ad is used up before show: its callback is
                                            // attached, the loading state is cleared, and the
                                            // manager drops the ad and its load time so later runs
                                            // find nothing to reuse. The show time is saved under
                                            // "lst" in the "admob_open_ads" store.
                                            AppOpenAdEventCallback opened_cb = new AppOpenAdEventCallback(act, manager, ad);
                                            ad.setAdEventCallback(opened_cb);
                                            loading_data.襶(null);
                                            manager.appOpenAd = null;
                                            manager.loadTime = 0L;
                                            PrefixedStore pub_prefs = AdConfig.publicPreferences.getStore("admob_open_ads");
                                            TaggedHolder pub_edit = new TaggedHolder(pub_prefs);
                                            pub_edit.putLong(System.currentTimeMillis(), "lst");
                                            pub_edit.flush(true);
                                            ad.show(act);
                                            // Set only after show returns. If show throws, the
                                            // catch leaves this false and the flow advances below.
                                            shown = true;
                                        }
                                    }
                                }
                            } catch (Throwable err) {
                                // any failure while showing falls through to the next step
                            }
                            if (shown) {
                                // Once shown, onDone is handed to an observer on the loading
                                // state, bound to the activity's lifecycle, and nextStep is not
                                // called here.
                                ActionDispatcher obs = new ActionDispatcher(2, self.onDone);
                                loading_data.observe(lifecycle_owner, new ObserverAdapter(obs, 0));
                                return des.欞;
                            }
                        }
                    }
                }
            }
        }
        self.onDone.nextStep();
        return des.欞;
    }
}
