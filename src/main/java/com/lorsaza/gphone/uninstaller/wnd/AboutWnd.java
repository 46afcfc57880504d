/*
 * Shows a help or about page chosen by an integer page code, and handles the interstitial ad and
 * review bookkeeping for that screen. In onCreate the value held by pageSelector picks a URL,
 * either a section of the online help site or a bundled asset. The URL is wrapped in a HelpPage
 * and set as the window's compose content. When launched from a MainWnd2 component, it also shows
 * an interstitial ad.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.ComponentName;
import android.os.Bundle;

import unnamed.MainWnd2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class AboutWnd extends unnamed.BaseActivity implements unnamed.InterstitialListener {
    /**
     * Intent extra key, the class name plus ".cr"; onCreate reads a ComponentName from it to learn
     * which window opened this one.
     */
    public static final String EXTRA_COMPONENT_NAME = AboutWnd.class.getName().concat(".cr");
    /** Int intent extra: the page code (1 = what's new, 2 = FAQ, 4 = OSS licences...). */
    public static final String EXTRA_PAGE_CODE = AboutWnd.class.getName().concat(".pc");

    /** The intent that opens the given page. */
    public static android.content.Intent buildIntent(android.content.Context context, int page) {
        return new android.content.Intent(context, AboutWnd.class).putExtra(EXTRA_PAGE_CODE, page);
    }
    /** The pages' name for show (a help page opened from a menu). */
    public static void showHelp(android.content.Context context, int page, int requestCode) {
        show(context, page, requestCode);
    }

    /**
     * Opens the given page; a request code of 0 or more starts it for a result from an activity.
     * The caller's component is recorded for the interstitial check in onCreate.
     */
    public static void show(android.content.Context context, int page, int requestCode) {
        android.content.Intent intent = buildIntent(context, page);
        intent.putExtra(EXTRA_COMPONENT_NAME, new ComponentName(context, context.getClass()));
        if (requestCode >= 0 && context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final kotlin.Lazy pageSelector = kotlin.LazyKt.lazy(() -> getIntent().getIntExtra(EXTRA_PAGE_CODE, 0));

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        final var siteUrl = unnamed.ScaleInterpolator.getHelpBaseUrl(this);
        // the page code selects the document to show
        final String url = switch (((Number) pageSelector.getValue()).intValue()) {
            // Codes 11 and 30 share the same anchor; any code not listed, such as 0 or 5, falls to
            // about.htm.
            case 11, 30 -> siteUrl.concat("desc.htm#bua");
            case 10 -> siteUrl.concat("desc.htm");
            case 12 -> siteUrl.concat("desc.htm#suh");
            case 13 -> siteUrl.concat("desc.htm#sih");
            case 14 -> siteUrl.concat("desc.htm#pcp");
            case 15 -> siteUrl.concat("desc.htm#nth");
            case 16 -> siteUrl.concat("desc.htm#bah");
            case 17 -> siteUrl.concat("desc.htm#puh");
            case 20 -> siteUrl.concat("desc.htm#our");
            case 21 -> siteUrl.concat("desc.htm#air");
            case 22 -> siteUrl.concat("desc.htm#mua");
            case 4 -> "file:///android_asset/oss_licenses.htm";
            case 3 -> siteUrl.concat("free_pro.htm");
            case 2 -> "file:///android_asset/faq.htm";
            case 31 ->
                "file:///android_asset/faq.htm#adb";
            // Code 1 clears the "last_ver" preference and schedules an alarm with 100 before
            // showing the bundled what's-new page, so viewing it has side effects beyond display.
            case 1 -> {
                unnamed.AppPrefs.put(null, "last_ver");
                // the what's-new notification (id 100) goes away once the page is seen
                unnamed.AlarmController.cancel(this, 100);
                yield "file:///android_asset/whats_new.htm";
            }
            default -> siteUrl.concat("about.htm");
        };

        final var helpPage = new unnamed.HelpPage(
                this, url, (byte) 0);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null,
                (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(
                        1713946425, true, helpPage));
        // License state is refreshed only while the ad-free feature flag is on.
        if (unnamed.AdFreeState.instance.enabled.get()) {
            com.lorsaza.gphone.uninstaller.wnd.LicWnd.refreshLicenseState(this, null);
        }

        // Interstitial ad
        final var cr = (ComponentName) unnamed.DateFormatHelper.getParcelableExtraCompat(getIntent(),
                EXTRA_COMPONENT_NAME, ComponentName.class);
        // The interstitial is shown only when the extra names a MainWnd2 component, so other
        // launchers open this page without an ad.
        if (com.lorsaza.gphone.uninstaller.util.AdInterstitialManager.Companion
                .isAssignableComponent(cr, MainWnd2.class)) {
            com.lorsaza.gphone.uninstaller.util.AdInterstitialManager.GetInstance().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters this activity from InterstitialAdController before the base class tears
        // down.
        unnamed.InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    /**
     * Visibility changes need no handling here.
     */
    public final void onAppVisibilityChanged(boolean isVisible) {
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // only on the first resume of this activity
        if (GetResumeFragmentsCalledCount() == 1) {
            // A recreated activity, for example after rotation, is not recorded again as a screen
            // view, yet postAdDisplay below still runs on its first resume.
            if (!IsReCreated()) {
                unnamed.ReviewPrompter.recordScreen(this, "/About");
            }

            com.lorsaza.gphone.uninstaller.util.AdInterstitialManager.Companion
                    .postAdDisplay(this);
        }
    }
}
