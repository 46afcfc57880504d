/*
 * Wraps one loaded native ad held in nativeAd and binds it to a NativeAdView. registerNativeAdView
 * assigns each clickable child an ad role by view id and registers the ad, keeping only weak
 * references to the ad view and media view. The text getters return null once no ad is held, and
 * loadIcon and loadImage fill image views from the ad's drawables. destroyAd clears the bound
 * views while tracking is active, then destroys and drops the ad.
 */
package unnamed;

import dramerex.bn1;
import dramerex.dp1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class NativeAdHolder implements NativeAd2, View.OnClickListener {
	@Override
	public void onClick(View v) {
		// Only the sponsored label gets this listener. It starts a view intent for a fixed URI
		// with NEW_TASK, which a non-activity context requires, and a missing handler or any other
		// failure is swallowed.
		if (v.getId() == R.id.sponsored) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("127.0.0.1"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(intent);
			} catch (Exception e) { /* ignored */ }
		}
	}

	@Override
	public void registerNativeAdView(View nativeAdView, ArrayList<View> clickableViews) {
		// Without a held ad nothing is bound and tracking stays off.
		if (nativeAd == null) {
			return ;
		}
		// This is set before the checks below, so destroyAd still calls clearViews when binding is
		// skipped for an empty list or a view that is not a NativeAdView.
		trackingActive = true;

		if (!clickableViews.isEmpty() && (nativeAdView instanceof NativeAdView) && (nativeAd != null)) {
			final NativeAdView adView = (NativeAdView) nativeAdView;
			MediaView mv = null;

			nativeAdViewRef = new WeakReference<NativeAdView>(adView);
			for (View clickableView : clickableViews) {
				final int id = clickableView.getId();
				// Children are matched by id, and unlisted ids stay unbound. A child with the
				// media id that is not a MediaView is hidden, and the ad is then registered with a
				// null media view.
				if (id == R.id.icon) {
					adView.setIconView(clickableView);
				} else if (id == R.id.title) {
					adView.setHeadlineView(clickableView);
				} else if (id == R.id.desc) {
					adView.setBodyView(clickableView);
				} else if (id == R.id.action) {
					adView.setCallToActionView(clickableView);
				} else if (id == R.id.price) {
					adView.setPriceView(clickableView);
				} else if (id == R.id.rating) {
					adView.setStarRatingView(clickableView);
				} else if (id == R.id.sponsored) {
					clickableView.setOnClickListener(this);
				} else if (id == R.id.media) {
					if (clickableView instanceof MediaView) {
						mv = (MediaView) clickableView;
						mediaViewRef = new WeakReference<MediaView>(mv);
					} else {
						clickableView.setVisibility(View.GONE);
					}
				}
			}

			// Registration failures are swallowed, leaving the roles assigned but the ad not
			// registered.
			try {
				adView.registerNativeAd(nativeAd, mv);
			} catch (Throwable e) {
				// ignored
			}
		}
	}

	@Override
	public String getAdLabel(Context ctx) {
		return ctx.getString(R.string.bl_ad_native_ad);
	}

	@Override
	public boolean canRecordImpression() {
		return true;
	}

	@Override
	public boolean hasImage() {
		// True when the main image has either a URI or a drawable.
		return ((nativeAd != null) && (nativeAd.getImage() != null) && (nativeAd.getImage().getUri() != null))
			|| ((nativeAd != null) && (nativeAd.getImage() != null) && (nativeAd.getImage().getDrawable() != null));
	}

	@Override
	public boolean hasMedia() {
		// Media content counts only when it reports video; an image alone already makes this true.
		return hasImage() || ((nativeAd != null) && (nativeAd.getMediaContent() != null)
				&& nativeAd.getMediaContent().getHasVideoContent());
	}

	@Override
	public String getHeadline() {
		CharSequence str = (nativeAd != null) ? nativeAd.getHeadline() : null;
		// Strips markup and decodes entities; for example 'Fast &amp; <b>free</b>' becomes 'Fast &
		// free'.
		return (str != null) ? Html.fromHtml(str.toString()).toString() : null;
	}

	@Override
	public String getBody() {
		CharSequence str = (nativeAd != null) ? nativeAd.getBody() : null;
		return (str != null) ? Html.fromHtml(str.toString()).toString() : null;
	}

	@Override
	public String getCallToAction() {
		return (nativeAd != null) ? nativeAd.getCallToAction() : null;
	}

	@Override
	public String getStore() {
		return (nativeAd != null) ? nativeAd.getStore() : null;
	}

	@Override
	public String getPrice() {
		return (nativeAd != null) ? nativeAd.getPrice() : null;
	}

	@Override
	public Double getStarRating() {
		return (nativeAd != null) ? nativeAd.getStarRating() : null;
	}

	@Override
	public void attachMediaListener(ViewGroup nativeAdView) {
		// Only a MediaView gets the listener, so ChildImageAdjuster sees the children added to or
		// removed from it.
		if (nativeAdView instanceof MediaView) {
			((MediaView) nativeAdView).setOnHierarchyChangeListener(new ChildImageAdjuster());
		}
	}

	@Override
	public void destroyAd() {
		// Views are torn down before the ad is destroyed. Destroy failures are swallowed, and the
		// field is nulled either way.
		if (trackingActive) {
			clearViews(true);
		}
		if (nativeAd != null) {
			try {
				nativeAd.destroy();
			} catch (Throwable throwable) {
				// ignored
			}
			nativeAd = null;
		}
	}

	@Override
	public void loadIcon(ImageView iconIv) {
		final Image img = (nativeAd != null) ? nativeAd.getIcon() : null;
		Drawable drawable = (img != null) ? img.getDrawable() : null;
		// Falls back to the main image drawable when the icon or its drawable is missing. With
		// neither, the view is set to a null drawable.
		if (drawable == null) {
			final Image fbImg = (nativeAd != null) ? nativeAd.getImage() : null;
			if (fbImg != null) {
				drawable = fbImg.getDrawable();
			}
		}
		iconIv.setImageDrawable(drawable);
	}

	@Override
	public void loadImage(ImageView imageIv) {
		// Shown even when the drawable turns out to be null.
		imageIv.setVisibility(View.VISIBLE);
		final Image img = (nativeAd != null) ? nativeAd.getImage() : null;
		final Drawable drawable = (img != null) ? img.getDrawable() : null;
		imageIv.setImageDrawable(drawable);
	}

	@Override
	public void clearViews(boolean destroyViews) {
		// With destroyViews false, only the references are dropped and tracking ends. With true,
		// the delegate of the ad view is reset under its lock and all children are removed.
		if (nativeAdViewRef != null) {
			final NativeAdView adView = nativeAdViewRef.get();
			if ((adView != null) && destroyViews) {
				// detach the ad from the view container
				final dp1 delegate = adView.delegate;
				synchronized (delegate) {
					// The block runs only while the delegate's flag is unset and sets it at the
					// end, so a repeated teardown of the same view skips it.
					if (!delegate.d.get()) {
						final InternalNativeAd internalAd = delegate.i;
						if (internalAd != null) {
							delegate.c(internalAd);
						}
						delegate.i = null;
						if (delegate.b != null) {
							delegate.b.setOnClickListener(null);
						}
						if (delegate.b != null) {
							delegate.b.setOnTouchListener(null);
						}
						delegate.h.clear();
						if (delegate.b != null) {
							delegate.b.removeAllViews();
						}
						if (delegate.c != null) {
							delegate.c.removeAllViews();
						}
						delegate.e = null;
						delegate.b = null;
						delegate.c = null;
						delegate.d.set(true);
						delegate.g = null;
					}
				}
				adView.removeAllViews();
			}
			// References are cleared whether or not the view was still alive.
			nativeAdViewRef.clear();
			nativeAdViewRef = null;
		}
		if (mediaViewRef != null) {
			final MediaView mv = mediaViewRef.get();
			if ((mv != null) && destroyViews) {
				mv.removeAllViews();
			}
			mediaViewRef.clear();
			mediaViewRef = null;
		}
		// Tracking ends here, so a later destroyAd does not clear the views again.
		trackingActive = false;
	}

	/**
	 * Null after destroyAd; every accessor checks it before use.
	 */
	public bn1 nativeAd;

	/**
	 * Weak references, so this holder does not keep the views alive, and get() may return null.
	 */
	public WeakReference<NativeAdView> nativeAdViewRef;
	public WeakReference<MediaView> mediaViewRef;
	/**
	 * True after registerNativeAdView runs with a held ad, until clearViews.
	 */
	public boolean trackingActive;
}
