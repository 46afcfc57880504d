/*
 * Shows one of three PIN screens in a single container, chosen by the mode from modeLazy: mode 0
 * adds SetupPinFragment, mode 1 PinCheckFragment and mode 2 PinLockFragment. Every mode except 2
 * also joins the interstitial ad flow. onCreate may show an ad when the calling component passes
 * the PrefsWnd check, and the first onResumeFragments posts an ad display. onDestroy then removes
 * this activity as an ad listener. The activity starts with a cancelled result, so it reports
 * cancellation unless something sets another result later. The static keys are the class name plus
 * short suffixes.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import unnamed.HostActivity;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.AdManager;
import unnamed.PinCheckFragment;
import unnamed.PinLockFragment;
import unnamed.SetupPinFragment;

public final class SetupPinWnd extends HostActivity implements InterstitialListener {
    /**
     * Both lazies wrap SetupPinInitializer, using selector 0 and 1. The first value is cast to
     * ComponentName for the ad check, and the second is unboxed as a Number to give the mode.
     */
    public final kotlin.Lazy componentLazy = kotlin.LazyKt.lazy(
            () -> androidx.core.content.IntentCompat.getParcelableExtra(getIntent(), KEY_SUFFIX_C, ComponentName.class));
    public final kotlin.Lazy modeLazy = kotlin.LazyKt.lazy(() -> getIntent().getIntExtra(KEY_SUFFIX_M, 0));

    /**
     * Mode 0 sets up a PIN, 1 checks it, 2 locks the screen; the caller's component is recorded
     * for the ad check.
     */
    public static android.content.Intent createIntent(android.content.Context context, int mode) {
        android.content.Intent intent = new android.content.Intent(context, SetupPinWnd.class);
        intent.putExtra(KEY_SUFFIX_C, new ComponentName(context, context.getClass()));
        intent.putExtra(KEY_SUFFIX_M, mode);
        return intent;
    }
    /**
     * Holds the same value passed to requireView below, so every mode's fragment is added into
     * that view.
     */
    public final int containerId = 2131297959;

    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131494405);
        View requireView = requireView(2131297959);
        ShowTransparentNavigationBar(requireView, requireView(2131297959));
        // Each case looks up its fragment by tag before creating one. After recreation the
        // FragmentManager has already restored it, so this check avoids stacking a second copy in
        // the container.
        switch (getMode()) {
            case 0 -> {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                String value = "sp0";
                Fragment fragment = supportFragmentManager.findFragmentByTag(value);
                if (fragment == null) {
                    fragment = new SetupPinFragment();
                    // Only reached on the first creation.
                    supportFragmentManager.beginTransaction().add(containerId, fragment, value).commit();
                }
                final SetupPinFragment setupPinFragment = (SetupPinFragment) fragment;
            }
            case 1 -> {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("tc0");
                if (fragment == null) {
                    fragment = new PinCheckFragment();
                    supportFragmentManager.beginTransaction().add(containerId, fragment, "tc0").commit();
                }
                final PinCheckFragment pinCheckFragment = (PinCheckFragment) fragment;
            }
            case 2 -> {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("dga");
                if (fragment == null) {
                    fragment = new PinLockFragment();
                    supportFragmentManager.beginTransaction().add(containerId, fragment, "dga").commit();
                }
                final PinLockFragment pinLockFragment = (PinLockFragment) fragment;
            }
        }
        // Mode 2 skips all ad work. onDestroy and onResumeFragments use the same test, so
        // registering and removing the listener stay paired.
        if (getMode() != 2) {
            AdInterstitialManager.Companion companion = AdInterstitialManager.COMPANION;
            // The ad is shown only when the component from componentLazy passes
            // isAssignableComponent against PrefsWnd.class.
            if (AdInterstitialManager.Companion.isAssignableComponent((ComponentName) componentLazy.getValue(), PrefsWnd.class)) {
                companion.GetInstance().register(this);
            }
        }
        // 0 is Activity.RESULT_CANCELED, so leaving the screen without a later setResult reports
        // cancellation.
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void onDestroy() {
        if (getMode() != 2) {
            AdInterstitialManager.Companion companion = AdInterstitialManager.COMPANION;
            InterstitialAdController.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // A count of 1 means only the first resume of this instance posts the ad, not each return
        // to the foreground.
        if (GetResumeFragmentsCalledCount() == 1 && getMode() != 2) {
            AdInterstitialManager.Companion companion = AdInterstitialManager.COMPANION;
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    /**
     * Unboxes the lazy value on every call. Callers compare it with 0, 1 and 2.
     */
    public final int getMode() {
        return ((Number)modeLazy.getValue()).intValue();
    }

    public final String getPagePath() {
        String pagePath;
        // Mode 2 and any unexpected value produce a null page path.
        switch (getMode()) {
            case 0 -> {
                pagePath = "/SetupPin";
            }
            case 1 -> {
                pagePath = "/UnlockPin";
            }
            default -> pagePath = null;
        }
        return pagePath;
    }

    public final void onStateChanged(boolean state) {
    }

    static {
        // Each key is the full class name plus a suffix. For example, KEY_SUFFIX_M is
        // "com.lorsaza.gphone.uninstaller.lock.SetupPinWnd.m".
        String companionName = SetupPinWnd.class.getName();
        KEY_SUFFIX_C = companionName + ".c";
        String str = companionName;
        KEY_SUFFIX_M = str + ".m";
        KEY_SUFFIX_P = str + ".p";
        KEY_SUFFIX_RA = str + ".ra";
    }

    public static final String KEY_SUFFIX_C;
    public static final String KEY_SUFFIX_M;
    public static final String KEY_SUFFIX_P;
    public static final String KEY_SUFFIX_RA;
}
