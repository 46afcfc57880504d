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

	/** One step of the banner waterfall (TaggedHolder kind 18 queues them; AdManager.load tries them in order). */
	public static class BannerEntry {
		public final String unitId;
		/** Adaptive size (true) or the fixed standard size (false). */
		public final boolean adaptive;

		public BannerEntry(String unitId, boolean adaptive) {
			this.unitId = unitId;
			this.adaptive = adaptive;
		}
	}

	/** The window's own banner unit, tried first (at most once a minute per window class). */
	public static final class PrimaryBannerEntry extends BannerEntry {
		public PrimaryBannerEntry(String unitId, boolean adaptive) {
			super(unitId, adaptive);
		}
	}

	/** A native banner shown in its own view, heightDp tall. */
	public static final class NativeAdEntry extends BannerEntry {
		public final blAdMobNativeBannerAdView view;
		public final int heightDp;

		public NativeAdEntry(String unitId, blAdMobNativeBannerAdView view, int heightDp) {
			super(unitId, false);
			this.view = view;
			this.heightDp = heightDp;
		}
	}
}
