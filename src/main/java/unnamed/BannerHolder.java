/*
 * The banner of one window: the ad view (or the native banner view used instead of it), the
 * container they were added to, and the ad loaders still waiting to fill it. AdManager creates it
 * on the first load and tears it down in destroyBannerView; the window pauses and resumes the
 * native banner with itself.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

import java.util.ArrayList;

public class BannerHolder {
	public AdView adView;
	public blAdMobNativeBannerAdView nativeView;
	public ViewGroup container;
	public final Loaders loaders = new Loaders();

	/** The ad loaders started for this banner that have not delivered yet. */
	public static final class Loaders {
		public final ArrayList<Object> items = new ArrayList<>();
	}
}
