/*
 * Adapts one native ad data object to the NativeAdRenderer interface. The text getters read fields
 * of adData and return null once it is gone, and the image getters fall back to the icon image.
 * registerViews assigns the caller's views to their NativeAdView roles by resource id and binds
 * the ad. unregisterViews and destroy release that binding. The view references are weak, and the
 * registered flag tells destroy whether views still need unregistering.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class NativeAdHelper implements NativeAdRenderer, View.OnClickListener
{
	public dramerex.l12 adData;
	public WeakReference adViewRef;
	public WeakReference mediaViewRef;
	public boolean registered;

	@Override
	public String getHeadline()
	{
		String headline = adData != null ? adData.d : null;
		// fromHtml turns markup and entities into styled text, and toString drops the styling:
		// "<b>Sale</b> &amp; more" becomes "Sale & more".
		return headline != null ? Html.fromHtml(headline.toString()).toString() : null;
	}

	@Override
	public String getAdvertiser()
	{
		return adData != null ? adData.l : null;
	}

	@Override
	public String getBody()
	{
		String body = adData != null ? adData.f : null;
		return body != null ? Html.fromHtml(body.toString()).toString() : null;
	}

	@Override
	public String getStore()
	{
		return adData != null ? adData.k : null;
	}

	@Override
	public String getCallToAction()
	{
		return adData != null ? adData.g : null;
	}

	@Override
	public Double getStarRating()
	{
		return adData != null ? adData.j : null;
	}

	@Override
	public String getAdChoicesLabel(Context context)
	{
		return context.getString(R.string.ads_ac_label);
	}

	@Override
	public boolean hasImage()
	{
		// True when the icon slot e has either a URI or a drawable.
		return (adData != null && adData.e != null && (Uri) adData.e.uri != null) // use external image url
				|| (adData != null && adData.e != null && (Drawable) adData.e.drawable != null);
	}

	@Override
	public boolean hasVideo()
	{
		return hasImage() || (adData != null && adData.p != null && ((InternalNativeAd) adData.p.a).鷯.e);
	}

	@Override
	public boolean shouldOverrideClick()
	{
		// Always true, so this renderer handles clicks itself.
		return true;
	}

	@Override
	public void showIcon(ImageView iconView)
	{
		iconView.setVisibility(View.VISIBLE);
		// The view is made visible even when the drawable is null, which leaves it blank.
		iconView.setImageDrawable(adData != null && adData.e != null ? (Drawable) adData.e.drawable : null);
	}

	@Override
	public void showMainImage(ImageView imageView)
	{
		// falls back to the icon when there is no main image drawable
		Drawable image = (adData != null && adData.m != null) ? (Drawable) adData.m.drawable : null;
		// A missing m slot or a null main drawable both lead to the icon drawable, which may
		// itself be null.
		if (image == null)
			image = (adData != null && adData.e != null) ? (Drawable) adData.e.drawable : null;
		imageView.setImageDrawable(image);
	}

	@Override
	public void registerViews(View adView, ArrayList interactiveViews)
	{
		// With no ad data nothing is bound and registered stays false; otherwise registered
		// becomes true even if no views end up bound, so later cleanup still runs.
		if (adData != null)
		{
			registered = true;

			if (!interactiveViews.isEmpty() && adView instanceof NativeAdView && adData != null)
			{
				final NativeAdView nativeAdView = (NativeAdView) adView;
				adViewRef = new WeakReference(nativeAdView);

				MediaView mediaView = null;
				int size = interactiveViews.size();
				for (int i = 0; i < size; i++)
				{
					View view = (View) interactiveViews.get(i);
					int id = view.getId();
					// Views whose id matches none of these branches are ignored.
					if (id == R.id.icon_view)
						nativeAdView.setIconView(view);
					else if (id == R.id.headline_view)
						nativeAdView.setHeadlineView(view);
					else if (id == R.id.body_view)
						nativeAdView.setBodyView(view);
					else if (id == R.id.call_to_action_view)
						nativeAdView.setCallToActionView(view);
					else if (id == R.id.price_view)
						nativeAdView.setPriceView(view);
					else if (id == R.id.star_rating_view)
						nativeAdView.setStarRatingView(view);
					else if (id == R.id.tvAc)
						view.setOnClickListener(this);
					else if (id == R.id.ll_ad_video)
					{
						// Only a MediaView is kept for binding, and a later one replaces an
						// earlier one; any other view with this id is hidden.
						if (view instanceof MediaView)
						{
							mediaView = (MediaView) view;
							mediaViewRef = new WeakReference(mediaView);
							continue;
						}
						else
							view.setVisibility(View.GONE);
					}
				}

				try
				{
					// mediaView may be null here, and any failure is discarded, which leaves the
					// roles assigned but the ad unbound.
					nativeAdView.鷫(adData, mediaView);
				}
				catch (Throwable t)
				{
				}
			}
		}
	}

	@Override
	public void unregisterViews(boolean destroyNativeAd)
	{
		// Views are torn down only when destroyNativeAd is true; otherwise only the weak
		// references are dropped.
		if (adViewRef != null)
		{
			AdViewGroup nativeAdView = (NativeAdView) adViewRef.get();
			if (nativeAdView != null && destroyNativeAd)
			{
				dramerex.p32 binding = nativeAdView.binding;
				synchronized (binding)
				{
					// The d flag makes the teardown run at most once per binding, even across
					// repeated or concurrent calls on the same lock.
					if (!binding.d.get())
					{
						InternalNativeAd internalAd = binding.i;
						if (internalAd != null)
							binding.c(internalAd);
						binding.i = null;
						if (binding.b != null)
							binding.b.setOnClickListener(null);
						if (binding.b != null)
							binding.b.setOnTouchListener(null);
						binding.h.clear();
						if (binding.b != null)
							binding.b.removeAllViews();
						if (binding.c != null)
							binding.c.removeAllViews();
						binding.e = null;
						binding.b = null;
						binding.c = null;
						binding.d.set(true);
						binding.g = null;
					}
				}
				nativeAdView.removeAllViews();
			}
			this.adViewRef.clear();
			this.adViewRef = null;
		}

		if (this.mediaViewRef != null)
		{
			MediaView mediaView = (MediaView) this.mediaViewRef.get();
			if (mediaView != null && destroyNativeAd)
				mediaView.removeAllViews();
			this.mediaViewRef.clear();
			this.mediaViewRef = null;
		}

		registered = false;
	}

	@Override
	public void setupMediaView(ViewGroup mediaView)
	{
		if (mediaView instanceof MediaView)
			mediaView.setOnHierarchyChangeListener(new MediaHierarchyListener());
	}

	@Override
	public void destroy()
	{
		// Views are released before the ad data is destroyed, and nulling adData makes a second
		// destroy a no-op.
		if (registered)
			unregisterViews(true);
		if (adData != null)
		{
			try
			{
				adData.destroy();
			}
			catch (Throwable t)
			{
			}
			adData = null;
		}
	}

	@Override
	public void onClick(View v)
	{
		// NEW_TASK is needed because the view's context may not be an Activity, and a failure to
		// start the activity is ignored.
		if (v.getId() == R.id.tvAc)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/ads/preferences/html/mobile-about.html"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(intent);
			}
			catch (Exception ex)
			{
			}
		}
	}
}
