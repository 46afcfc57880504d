/*
 * Shows one native ad inside a themed container and falls back to a subclass-supplied ad when no
 * ad is returned. onCreate reads the theme's lightness, the window background colour and the saved "stsa"
 * flag. onCreateView inflates a Material 3 or classic container and keeps its progress view. onStart
 * creates adViewHolder and an AdMobNativeLoader that reports back through Populate. Populate hands the
 * loaded or fallback ad to bindNativeAd, which rebuilds the views and registers them with the ad.
 * releaseAd undoes all of this on onStop and onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Locale;

public abstract class AdFragmentBase extends BaseFragment3 implements NativeAdContainer {

	/**
	 * Created in onStart before loading starts and filled with the ad's subviews in bindNativeAd;
	 * releaseAd sets it back to null.
	 */
	public ShapeTransform adViewHolder;
	public AdMobNativeLoader adLoader;
	/**
	 * The ad currently on screen. Each bind replaces it, and releaseAd destroys it.
	 */
	public NativeAd2 nativeAd;
	public View progressView;
	/**
	 * Built at most once by createFallbackAd, then reused for every later null result.
	 */
	public FallbackAd fallbackAd;
	public boolean lightTheme;
	public int backgroundColor;
	/**
	 * Restored from the "stsa" bundle key and written back unchanged. While true, onStart starts no load
	 * and Populate binds only the fallback.
	 */
	public boolean stateSaved;

	/**
	 * Hook that runs after a loaded ad has been bound, never after the fallback.
	 */
	public abstract void bindAd();

	/**
	 * May return null; a null result leaves the container showing whatever it had.
	 */
	public abstract FallbackAd createFallbackAd();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = requireContext();
		// If the attributes are missing, lightness defaults to true and the background colour to
		// 0.
		lightTheme = ThemeUtils.resolveBoolean(R.attr.isLightTheme, context, true);
		backgroundColor = ThemeUtils.resolveColor(context, R.attr.blWindowBackgroundColor, 0);
		if (savedInstanceState != null) {
			// Without a bundle the flag keeps its default of false.
			stateSaved = savedInstanceState.getBoolean("stsa", false);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutId;
		Context context = requireContext();
		int[] themeAttrs = ThemeUtils.ATTRS;
		// The layout depends on isMaterial3Theme, which is read as false when the theme does not
		// define it.
		if (MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false)) {
			layoutId = R.layout.ad_m3_native_pager_container;
		} else {
			layoutId = R.layout.ad_native_pager_container;
		}
		ViewGroup rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
		// Kept in a field so onStart can put it back after the root has been emptied.
		progressView = ViewUtils.requireView(rootView, R.id.progress);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Loading starts only while adLoader is null, so repeated onStart calls start no second load
		// until releaseAd clears it.
		if (!stateSaved && StartupFlags.INSTANCE.adsEnabled.get()) {
			Context context = getContext();
			Integer adFormat = 5;
			if (adLoader == null) {
				ViewGroup rootView = (ViewGroup) getView();
				if (rootView != null) {
					// Empties the root and shows only the progress view while the ad loads.
					rootView.removeAllViews();
				}
				if (rootView != null) {
					rootView.addView(progressView);
				}
				adViewHolder = new ShapeTransform();
				ArrayList<Integer> adFormats = new ArrayList<>();
				if (!adFormats.contains(adFormat)) {
					adFormats.add(adFormat);
				}
				// Passes this as the NativeAdContainer, so the results come back through Populate.
				adLoader = new AdMobNativeLoader(context, "ca-app-pub-0000000000000000/0000000000", false, adFormats, this);
			}
		}
	}

	@Override
	public final void Populate(int index, View contentView, NativeAd2 nativeAd) {
		// A null ad means nothing was delivered, and the fallback is bound even when stateSaved is
		// set.
		if (nativeAd == null) {
			if (fallbackAd == null) {
				fallbackAd = createFallbackAd();
			}
			if (fallbackAd != null) {
				bindNativeAd(fallbackAd);
			}
		} else if (!stateSaved) {
			bindNativeAd(nativeAd);
			bindAd();
		}
	}

	/**
	 * Rebuilds every ad view from scratch on each call and takes ownership of the ad in
	 * this.nativeAd. Needs the holder from onStart to be non-null.
	 */
	public final void bindNativeAd(NativeAd2 nativeAd) {
		ViewGroup rootView = (ViewGroup) getView();
		if (rootView != null) {
			rootView.removeAllViews();
		}
		if (rootView != null) {
			if (this.nativeAd != null) {
				this.nativeAd.setPaused(false);
			} else {
				nativeAd.setPaused(false);
			}
			this.nativeAd = nativeAd;
			LayoutInflater inflater = LayoutInflater.from(requireContext());
			// Attaches the unified shell to the root, then inflates the themed inner layout into
			// its ad_panel.
			inflater.inflate(R.layout.ad_native_pager_unified, rootView, true);

			ViewGroup adPanel = (ViewGroup) ViewUtils.findView(rootView, R.id.ad_panel);
			if (adPanel != null) {
				Context context = requireContext();
				int[] themeAttrs = ThemeUtils.ATTRS;
				int layoutId;
				if (MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false)) {
					layoutId = R.layout.ad_m3_native_pager;
				} else {
					layoutId = R.layout.ad_native_pager;
				}
				inflater.inflate(layoutId, adPanel, true);
				// This is the holder set in onStart. A call before onStart, or after releaseAd, finds it null.
				ShapeTransform holder = adViewHolder;
				holder.panel = adPanel;
				ViewUtils.findView(adPanel, R.id.ad_panel_inner);
				// Icon, title, action, choice, choiceIcon and sponsored are looked up with
				// requireView. Description, price, store, image, rating, media and actionPanel use
				// findView, and the code below null-checks each of them.
				holder.icon = (ImageView) ViewUtils.requireView(adPanel, R.id.icon);
				holder.title = (TextView) ViewUtils.requireView(adPanel, R.id.title);
				holder.action = (TextView) ViewUtils.requireView(adPanel, R.id.action);
				holder.choice = (TextView) ViewUtils.requireView(adPanel, R.id.choice);
				holder.choiceIcon = (ImageView) ViewUtils.requireView(adPanel, R.id.choice_icon);
				holder.sponsored = (TextView) ViewUtils.requireView(adPanel, R.id.sponsored);
				holder.actionPanel = ViewUtils.findView(adPanel, R.id.action_panel);
				holder.desc = (TextView) ViewUtils.findView(adPanel, R.id.desc);
				holder.price = (TextView) ViewUtils.findView(adPanel, R.id.price);
				holder.store = (TextView) ViewUtils.findView(adPanel, R.id.store);
				holder.image = (ImageView) ViewUtils.findView(adPanel, R.id.big);
				holder.rating = (RatingBar) ViewUtils.findView(adPanel, R.id.rating);
				holder.media = (ViewGroup) ViewUtils.findView(adPanel, R.id.media);

				// let the icon view match the window background and theme
				NativeAdIconView iconView = (NativeAdIconView) ViewUtils.findView(adPanel, R.id.icon);
				iconView.targetView = rootView;
				iconView.fallbackColor = backgroundColor;
				iconView.preferLightSwatch = lightTheme;
				iconView.scheduleColorUpdate();

				NativeAd2 ad = this.nativeAd;
				ViewGroup panel = holder.panel;
				if (panel != null) {
					panel.setVisibility(View.VISIBLE);
					holder.choice.setVisibility(View.GONE);
					holder.choiceIcon.setVisibility(View.GONE);
					// The sponsored label is shown only when it is non-empty; an empty or null
					// label hides the view.
					TextView sponsoredView = holder.sponsored;
					String sponsoredLabel = ad.getAdLabel(sponsoredView.getContext());
					if (TextUtils.isEmpty(sponsoredLabel)) {
						sponsoredView.setVisibility(View.GONE);
					} else {
						sponsoredView.setText(sponsoredLabel);
						sponsoredView.setVisibility(View.VISIBLE);
					}
					// With an image, the view is made visible at full alpha and the image is
					// loaded. Without one it goes INVISIBLE, keeping its space, and its drawable
					// is cleared.
					if (holder.image != null) {
						boolean hasImage = ad.hasImage();
						ImageView imageView = holder.image;
						if (hasImage) {
							imageView.setVisibility(View.VISIBLE);
							holder.image.setAlpha(1.0F);
							ad.loadImage(holder.image);
						} else {
							imageView.setVisibility(View.INVISIBLE);
							holder.image.setImageDrawable(null);
						}
					}
					// The media container is cleared before each bind. When both media and a
					// visible image exist, the image is dimmed to 0.2 alpha behind the media.
					boolean hasMedia = ad.hasMedia();
					ViewGroup mediaView = holder.media;
					if (mediaView != null) {
						mediaView.removeAllViews();
						View media = holder.media;
						if (hasMedia) {
							media.setVisibility(View.VISIBLE);
							ad.attachMediaListener(holder.media);
							// dim the image behind the media view
							View imageView = holder.image;
							if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
								holder.image.setAlpha(0.2F);
							}
						} else {
							media.setVisibility(View.GONE);
						}
					}
					// The call to action is upper-cased in the default locale, so "Install"
					// becomes "INSTALL". If it is empty, both the action and its panel are hidden.
					String callToAction = ad.getCallToAction();
					boolean noCallToAction = TextUtils.isEmpty(callToAction);
					View actionPanel = holder.actionPanel;
					if (noCallToAction) {
						if (actionPanel != null) {
							actionPanel.setVisibility(View.GONE);
						}
						holder.action.setVisibility(View.GONE);
					} else {
						if (actionPanel != null) {
							actionPanel.setVisibility(View.VISIBLE);
						}
						holder.action.setVisibility(View.VISIBLE);
						holder.action.setText(callToAction.toUpperCase(Locale.getDefault()));
					}
					ad.loadIcon(holder.icon);
					holder.title.setText(ad.getHeadline());
					TextView descView = holder.desc;
					if (descView != null) {
						descView.setText(ad.getBody(), TextView.BufferType.SPANNABLE);
					}
					TextView priceView = holder.price;
					if (priceView != null) {
						priceView.setText(ad.getPrice());
					}
					TextView storeView = holder.store;
					if (storeView != null) {
						storeView.setText(ad.getStore());
					}
					if (holder.rating != null) {
						Double rating = ad.getStarRating();
						View ratingView = holder.rating;
						// A null star rating hides the bar. A rating of 4.5 is shown as 4.5f.
						if (rating != null) {
							ratingView.setVisibility(View.VISIBLE);
							holder.rating.setRating(rating.floatValue());
						} else {
							ratingView.setVisibility(View.GONE);
						}
					}
					// Each view is first set non-clickable and then listed for registerViews. The
					// list takes the media when it is present and visible, otherwise the visible
					// image, never both. Choice and choiceIcon are never added.
					ArrayList<View> clickableViews = new ArrayList<>();
					holder.panel.setClickable(false);
					holder.icon.setClickable(false);
					holder.title.setClickable(false);
					holder.action.setClickable(false);
					holder.choice.setClickable(false);
					holder.choiceIcon.setClickable(false);
					holder.sponsored.setClickable(false);
					clickableViews.add(holder.icon);
					clickableViews.add(holder.title);
					clickableViews.add(holder.action);
					TextView desc = holder.desc;
					if (desc != null) {
						clickableViews.add(desc);
					}
					View shownMedia = holder.media;
					if (hasMedia && shownMedia != null && shownMedia.getVisibility() == View.VISIBLE) {
						holder.media.setClickable(false);
						clickableViews.add(holder.media);
					} else {
						View shownImage = holder.image;
						if (shownImage != null && shownImage.getVisibility() == View.VISIBLE) {
							holder.image.setClickable(false);
							clickableViews.add(holder.image);
						}
					}
					holder.choice.setClickable(false);
					holder.choiceIcon.setClickable(false);
					clickableViews.add(holder.sponsored);
					TextView price = holder.price;
					if (price != null) {
						clickableViews.add(price);
					}
					TextView store = holder.store;
					if (store != null) {
						clickableViews.add(store);
					}
					RatingBar ratingBar = holder.rating;
					if (ratingBar != null) {
						clickableViews.add(ratingBar);
					}
					// Registration comes last, after every view has its content.
					ad.registerNativeAdView(holder.panel, clickableViews);
				}
			}
		}
	}

	/**
	 * Runs only the superclass method (the decompiled form set its called flag, అ, directly).
	 */
	@Override
	public final void onDestroy() {
		// marks the lifecycle callback as handled
		super.onDestroy();
	}

	@Override
	public final void onStop() {
		// Releases the ad before the superclass call.
		releaseAd();
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		// Releases the ad, then runs the superclass method (the decompiled form set అ directly).
		releaseAd();
		super.onDestroyView();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Only the stateSaved flag is written, and the superclass method is not called.
		outState.putBoolean("stsa", stateSaved);
	}

	/**
	 * Every step is null-checked, so repeated calls are harmless. Clearing adLoader lets a later onStart
	 * start a fresh load.
	 */
	public final void releaseAd() {
		if (adLoader != null) {
			adLoader.destroy();
			adLoader = null;
		}

		if (nativeAd != null) {
			// pause ad
			nativeAd.setPaused(true);
			nativeAd.setPaused(false);
			nativeAd.destroyAd();
			nativeAd = null;
		}

		adViewHolder = null;

		ViewGroup rootView = (ViewGroup) getView();
		if (rootView != null) {
			rootView.removeAllViews();
		}
	}
}
