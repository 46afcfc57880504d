/*
 * Two roles R8 merged under this name.
 * - The app-open ad's load step (AppOpenAdManager.requestLoadAd hands it to AdManager.loadAds as a
 *   ConsentListener): without consent or SDK the manager's LoadCallback is told false; otherwise the
 *   manager marks a load in progress and asks the SDK for an app-open ad (the app-open unit
 *   ServerAdJob loads), whose result AdAndBillingCallbacks(callback, manager) records
 *   (TaskSuspendLambda 27 / 28: keeps the ad or clears it, then answers the callback).
 * - Kind 15: the change listener of the settings switch "bl_send_usage_diagnostics" (PrefFragment).
 *   The new value is the "send" choice; it is stored inverted, as the disable flag, through both
 *   toggle actions it was built with (Crashlytics "udc", Remote Config "udrc"), the way
 *   DispatchLambda kind 1 stores the same choice.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import kotlin.jvm.functions.Function2;

public final class AdLoadTask implements ConsentListener, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /** The app-open load step: first is the LoadCallback, second the AppOpenAdManager. */
    public AdLoadTask(Context context, LoadCallback callback, AppOpenAdManager manager) {
        this.kind = 0;
        this.first = callback;
        this.second = manager;
    }

    /** Kind 15: first and second are the two toggle actions (Function2 of context and disable flag). */
    public AdLoadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onConsentResult(boolean active) {
        LoadCallback callback = (LoadCallback) first;
        AppOpenAdManager manager = (AppOpenAdManager) second;
        if (!active) {
            callback.onResult(false);
            return;
        }
        manager.loadStartTime = System.currentTimeMillis();
        try {
            AppOpenAd.load(new AdRequest.Builder(ServerAdJob.AD_UNIT_ID).build(), new AdAndBillingCallbacks(callback, manager));
        } catch (Throwable th) {
            manager.loadStartTime = 0L;
            callback.onResult(false);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean disable = !Boolean.TRUE.equals(newValue);
        Context context = preference.getContext();
        ((Function2) first).invoke(context, disable);
        ((Function2) second).invoke(context, disable);
        return true;
    }
}
