/*
 * Hosts one AdMob native ad inside a FrameLayout, colored by an optional JSON style. The style
 * constructor reads the colors under one key of a JSON object into a NativeBannerStyle. LoadAd
 * stores the requested size and listener and creates an AdMobNativeLoader, passing this view as
 * the container. Populate, the NativeAdContainer callback, replaces any previous ad, inflates a
 * compact or large layout chosen by height and theme, binds the ad's assets, registers its
 * clickable views, applies the style and notifies the listener. Destroy drops the listener and
 * releases the loader and the current ad.
 */
package com.lorsaza.gphone.base.NativeAds.NativeBanner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.lorsaza.gphone.base.widget.blBoundedTileHorzImageView;
import com.lorsaza.gphone.uninstaller.R;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdMobNativeLoader;
import unnamed.DeviceUtils2;
import unnamed.NativeAd2;
import unnamed.NativeAdContainer;
import unnamed.NativeAdListener;
import unnamed.NativeBannerStyle;
import unnamed.ViewFinder2;

public final class blAdMobNativeBannerAdView extends FrameLayout
	implements NativeAdContainer
{
	/**
	 * Ad currently shown; Populate and Destroy pause and destroy it before it is replaced or
	 * dropped.
	 */
	private NativeAd2 m_oNativeAd;
	private AdMobNativeLoader m_oAdLoader;
	private NativeAdListener m_oListener;
	/**
	 * Requested width in dp, or MATCH_PARENT to fill the parent.
	 */
	private int m_nAdWInDp;
	/**
	 * Requested height in dp; 250 or more selects the large layout.
	 */
	private int m_nAdHInDp;
	/**
	 * Parsed style; null for the constructors without a style string, in which case Populate keeps
	 * the layout's own colors.
	 */
	private NativeBannerStyle m_cfg;

	public blAdMobNativeBannerAdView(Context context) {
		this(context, null, null);
	}
	
	public blAdMobNativeBannerAdView(Context context, String style, String colorKey) {
		super(context);

		// Without both strings no style is built and m_cfg stays null.
		if (style == null || colorKey == null) {
			return;
		}
		
		// Defaults are set before parsing, so a JSON error still leaves a complete
		// white-background style; fields assigned before the error keep their parsed values.
		NativeBannerStyle cfg = new NativeBannerStyle();
		cfg.autoBg = false;
		cfg.backgroundColor = Color.WHITE;
		
		cfg.titleColor = 0xff212121;
		cfg.descColor = 0xff424242;
		cfg.choiceColor = 0xff9e9e9e;
		cfg.adColor = 0xff9e9e9e;
		
		cfg.ctaBackgroundColor = 0xfff50057;
		cfg.ctaTextColor = Color.WHITE;
		try {
			JSONObject jstyles = new JSONObject(style);
			// This throws if the key is missing or is not an object, and the defaults are then
			// kept. Any theme value other than "light" selects the dark theme.
			JSONObject jcfg = jstyles.getJSONObject(colorKey);
			// color
			String theme = jcfg.optString("theme", "light");
			cfg.lightTheme = "light".equals(theme);
			cfg.autoBg = jcfg.optBoolean("auto_bg", false);
			cfg.backgroundColor = NativeBannerStyle.readColor(jcfg, "bg_c", Color.WHITE);
			cfg.titleColor = NativeBannerStyle.readColor(jcfg, "title_c", 0xff212121);
			cfg.descColor = NativeBannerStyle.readColor(jcfg, "desc_c", 0xff424242);
			cfg.choiceColor = NativeBannerStyle.readColor(jcfg, "choice_c", 0xff9e9e9e);
			cfg.adColor = NativeBannerStyle.readColor(jcfg, "ad_c", 0xff9e9e9e);
			cfg.ctaBackgroundColor = NativeBannerStyle.readColor(jcfg, "cta_bg_c", 0xfff50057);
			cfg.ctaTextColor = NativeBannerStyle.readColor(jcfg, "cta_text_c", Color.WHITE);
		} catch (JSONException unused) {
		}
		m_cfg = cfg;
	}
	
	public blAdMobNativeBannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public blAdMobNativeBannerAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public blAdMobNativeBannerAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}
	
	/**
	 * Heights of 250 dp and above count as multimedia: 250 selects the large layout, while 100
	 * selects the compact one.
	 */
	private static boolean _IsMultimediaAdSize(int h) {
		return h >= 250;
	}
	
	public void LoadAd(Context context, String adUnitId, int adWInDp, int adHInDp, NativeAdListener listener) {
		m_oListener = listener;
		m_nAdWInDp = adWInDp;
		m_nAdHInDp = adHInDp;
		
		// Height auto-resize is requested only for a compact ad that fills the parent's width. For
		// example, MATCH_PARENT x 100 gives true, while 320 x 100 or MATCH_PARENT x 300 gives
		// false.
		boolean autoResizeH = !_IsMultimediaAdSize(m_nAdHInDp) && m_nAdWInDp == ViewGroup.LayoutParams.MATCH_PARENT;
		ArrayList<Integer> assets = new ArrayList<>();
		// The loader receives a list holding only asset 5.
		if (!assets.contains(5)) {
			assets.add(5);
		}
		m_oAdLoader = new AdMobNativeLoader(context, adUnitId, autoResizeH, assets, this);
	}
	
	public void Pause() {
	}
	
	public void Resume() {
	}
	
	/**
	 * Each field is nulled after it is released, so a second call finds nothing left to release.
	 */
	public void Destroy() {
		if (m_oListener != null) {
			m_oListener = null;
		}
		if (m_oAdLoader != null) {
			m_oAdLoader.destroy();
			m_oAdLoader = null;
		}
		if (m_oNativeAd != null) {
			m_oNativeAd.setPaused(true);
			m_oNativeAd.destroyAd();
			m_oNativeAd = null;
		}
	}
	
	@Override
	public void Populate(int ucmp, View unused, NativeAd2 nativeAd) {
		// A null ad reports the loader's loadError, if there is one, to the listener; with no
		// error, nothing is reported.
		if (nativeAd == null) {
			if (m_oListener != null && m_oAdLoader != null && m_oAdLoader.loadError != null) {
				m_oListener.onAdFailedToLoad(m_oAdLoader.loadError);
			}
			return;
		}
		
		Context context = getContext();
		// A different previous ad is paused and destroyed; if the same ad is passed again, it is
		// only resumed.
		if (m_oNativeAd != null && m_oNativeAd != nativeAd) {
			m_oNativeAd.setPaused(true);
			m_oNativeAd.destroyAd();
		}
		m_oNativeAd = nativeAd;
		m_oNativeAd.setPaused(false);
		
		// Old views are removed so that each Populate shows exactly one NativeAdView.
		removeAllViews();
		NativeAdView adView = new NativeAdView(context);
		final boolean isMultimedia = _IsMultimediaAdSize(m_nAdHInDp);
		// The Material 3 theme attribute selects the m3 layout variants, and the height selects
		// the large or compact layout.
		int ucUiLayout = MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false)
						 ? (isMultimedia ? R.layout.ad_m3_native_banner_large : R.layout.ad_m3_native_banner)
						 : (isMultimedia ? R.layout.ad_native_banner_large : R.layout.ad_native_banner);
		LayoutInflater.from(context).inflate(ucUiLayout, adView, true);
		ViewGroup adInner = ViewFinder2.requireView(adView, R.id.ad_panel_inner);
		ViewGroup.LayoutParams adInnerLayout = adInner.getLayoutParams();
		// A fixed width is converted to pixels, while MATCH_PARENT keeps the layout's own width;
		// the height is always set from dp.
		if (m_nAdWInDp != ViewGroup.LayoutParams.MATCH_PARENT) {
			adInnerLayout.width = DeviceUtils2.dpToPxInt(m_nAdWInDp);
			// center horizontally, keep the vertical gravity
			if (adInnerLayout instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams adInnerLp = (FrameLayout.LayoutParams) adInnerLayout;
				// For example, a gravity of CENTER_VERTICAL|LEFT becomes
				// CENTER_VERTICAL|CENTER_HORIZONTAL.
				adInnerLp.gravity = Gravity.CENTER_HORIZONTAL | (adInnerLp.gravity & Gravity.VERTICAL_GRAVITY_MASK);
			}
		}
		adInnerLayout.height = DeviceUtils2.dpToPxInt(m_nAdHInDp);
		adInner.setLayoutParams(adInnerLayout);
		int ucHeadlineViewId = R.id.title;
		// requireView is used for views every layout must have; the findView results (title, desc,
		// sponsored, big, media) may be null in some layouts.
		TextView headLineView = ViewFinder2.findView(adView, ucHeadlineViewId);
		ucHeadlineViewId = R.id.desc;
		TextView desc = ViewFinder2.findView(adView, ucHeadlineViewId);
		int ucCtaId = R.id.action;
		Button cta = ViewFinder2.requireView(adView, ucCtaId);
		ucCtaId = R.id.icon;
		NativeAdIconView iconView = ViewFinder2.requireView(adView, ucCtaId);
		ucCtaId = R.id.sponsored;
		TextView sponsoredView = ViewFinder2.findView(adView, ucCtaId);
		ucCtaId = R.id.choice;
		TextView nChoiceCrtViewId = ViewFinder2.requireView(adView, ucCtaId);
		ucCtaId = R.id.choice_icon;
		ImageView choiceView = ViewFinder2.requireView(adView, ucCtaId);
		ucCtaId = R.id.big;
		ImageView largeImage = ViewFinder2.findView(adView, ucCtaId);

		ucCtaId = R.id.media;
		ViewGroup mediaArea = (ViewGroup) ViewFinder2.findView(adView, ucCtaId);
		if (largeImage != null) {
			if (nativeAd.hasImage()) {
				if (largeImage instanceof blBoundedTileHorzImageView) {
					// The large image's maximum width is the ad height minus 15 dp, minus the icon
					// height, minus 8 dp. Example: a 250 dp ad with a 64 dp icon allows 163 dp.
					int iconW = m_nAdHInDp - 15;
					iconW -= DeviceUtils2.pxToDpInt(iconView.getLayoutParams().height);
					iconW -= 8;
					blBoundedTileHorzImageView img = (blBoundedTileHorzImageView) largeImage;
					img.maxWidth = DeviceUtils2.dpToPxInt(iconW);
					img.requestLayout();
				}
				nativeAd.loadImage(largeImage);
				largeImage.setVisibility(VISIBLE);
				largeImage.setAlpha(1);
			} else {
				largeImage.setImageDrawable(null);
				largeImage.setVisibility(GONE);
			}
		}
		
		if (mediaArea != null) {
			if (nativeAd.hasMedia()) {
				mediaArea.setVisibility(VISIBLE);
				nativeAd.attachMediaListener(mediaArea);
				// When media is shown, a visible large image stays on screen but is faded to 20%
				// alpha.
				if (largeImage != null && largeImage.getVisibility() == VISIBLE) {
					largeImage.setAlpha(.2f);
				}
			} else {
				mediaArea.setVisibility(GONE);
			}
		}

		// The choice text and icon are hidden, made non-clickable below, and left out of the
		// registered views.
		nChoiceCrtViewId.setVisibility(GONE);
		choiceView.setVisibility(GONE);
		nativeAd.loadIcon(iconView);
		if (headLineView != null) {
			headLineView.setText(nativeAd.getHeadline());
		}
		if (desc != null) {
			desc.setText(nativeAd.getBody());
		}
		String text = nativeAd.getCallToAction();
		if (text != null) {
			// The call to action is upper-cased in the default locale; a null value is passed
			// through unchanged.
			text = text.toUpperCase(Locale.getDefault());
		}
		cta.setText(text);

		// The registered views are the icon, title, description, CTA and sponsored label, plus the
		// media area if it is visible, or otherwise the large image if that is visible.
		ArrayList<View> ls = new ArrayList<>(16);
		ls.add(iconView);
		if (headLineView != null) {
			ls.add(headLineView);
		}
		if (desc != null) {
			ls.add(desc);
		}
		ls.add(cta);
		ls.add(sponsoredView);
		if (mediaArea != null && mediaArea.getVisibility() == VISIBLE) {
			ls.add(mediaArea);
		} else if (largeImage != null && largeImage.getVisibility() == VISIBLE) {
			ls.add(largeImage);
		}
		nChoiceCrtViewId.setClickable(false);
		choiceView.setClickable(false);
		nativeAd.registerNativeAdView(adView, ls);

		// The style is applied after registration; with no style, the layout's own colors remain.
		if (m_cfg != null) {
			final int bgId = m_cfg.lightTheme
							 ? R.drawable.abc_item_background_holo_light
							 : R.drawable.abc_item_background_holo_dark;
			adInner.setBackgroundColor(m_cfg.backgroundColor);
			if (headLineView != null) {
				headLineView.setTextColor(m_cfg.titleColor);
				headLineView.setBackground(AppCompatResources.getDrawable(context, bgId));
			}
			if (desc != null) {
				desc.setTextColor(m_cfg.descColor);
				desc.setBackground(AppCompatResources.getDrawable(context, bgId));
			}
			// With auto_bg, the icon view colors adInner from its image, using the style's
			// background as the fallback and the theme to pick a light or dark swatch.
			// scheduleColorUpdate runs now if the icon is laid out, or else after its next layout.
			if (m_cfg.autoBg) {
				iconView.targetView = adInner;
				iconView.fallbackColor = m_cfg.backgroundColor;
				iconView.preferLightSwatch = m_cfg.lightTheme;
				iconView.scheduleColorUpdate();
			}
			nChoiceCrtViewId.setTextColor(m_cfg.choiceColor);
			if (sponsoredView != null) {
				sponsoredView.setTextColor(m_cfg.adColor);
			}
			cta.setTextColor(m_cfg.ctaTextColor);
			// The tint is applied only when the button is an AppCompatButton.
			if (cta instanceof AppCompatButton) {
				cta.setBackgroundTintList(ColorStateList.valueOf(m_cfg.ctaBackgroundColor));
			}
		}
		// The ad view fills the width, wraps its height and is centered vertically within this
		// frame.
		addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
													 ViewGroup.LayoutParams.WRAP_CONTENT,
													 Gravity.CENTER_VERTICAL));

		// onAdRendered fires only after the ad view has been added.
		if (m_oListener != null) {
			m_oListener.onAdRendered();
		}
	}
}
