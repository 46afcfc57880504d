/*
 * Stand-in for the Google Mobile Ads next-gen SDK's NativeAdView delegate (obfuscated `dp1`, not
 * served): what the copied view teardown of NativeAdHolder clears. b/c the ad's view containers, d
 * "destroyed", e/g the ad's listeners, h the registered asset views, i the bound ad; c(ad) unbinds it.
 */
package dramerex;

import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class dp1 {
    public ViewGroup b;
    public ViewGroup c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public Object e;
    public Object g;
    public final HashMap<String, Object> h = new HashMap<>();
    public InternalNativeAd i;

    /** Handles a click on the named asset view; with no ad bound (no ad loads here) nothing is clicked. */
    public static void a(dp1 view, String asset) {
    }

    /** Unbinds the ad from the view. */
    public void c(InternalNativeAd ad) {
        if (i == ad) {
            i = null;
        }
    }
}
