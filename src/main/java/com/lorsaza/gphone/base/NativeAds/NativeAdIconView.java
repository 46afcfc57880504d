/*
 * Records the bitmap behind whatever image or background is set on this view, derives a color from
 * it with the AndroidX Palette library and paints that color onto targetView. Each setter stores
 * sourceBitmap and calls scheduleColorUpdate, which runs applyPaletteColor at once if the view is
 * laid out, or else registers one callback for the next layout. applyPaletteColor falls back to
 * dominantColor or fallbackColor when no bitmap is pending, and clears sourceBitmap after use. For
 * a bitmap-derived color on a large, attached target it also plays a circular reveal sized from
 * this view's bounds.
 */
package com.lorsaza.gphone.base.NativeAds;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.DeviceUtils2;
import unnamed.ViewFinder2;

/** Image view that paints the background of a target view with a color
 * picked from its image bitmap.
 */
public class NativeAdIconView extends AppCompatImageView {
	public static final int NO_COLOR = 0;
	/**
	 * Bitmap from the last image or background set; null when that drawable is not a
	 * BitmapDrawable. applyPaletteColor nulls it after each run, so a later run without a new
	 * image uses dominantColor instead.
	 */
	public Bitmap sourceBitmap;
	/**
	 * View whose background receives the color; while it is null, applyPaletteColor returns
	 * without doing anything.
	 */
	public ViewGroup targetView;
	/**
	 * Last color applied, reused when no bitmap is pending; a value of 0 counts as no color and
	 * yields fallbackColor.
	 */
	public int dominantColor;
	public int fallbackColor;
	/**
	 * When true, a swatch whose title text color is dark (a light swatch) is wanted; when false,
	 * one whose title text color is light.
	 */
	public boolean preferLightSwatch;
	
	public NativeAdIconView(@NonNull Context context) {
		super(context);
	}
	
	public NativeAdIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NativeAdIconView(@NonNull Context context, @Nullable AttributeSet attrs,
		int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override @SuppressWarnings("deprecation")
	public void setBackgroundDrawable(android.graphics.drawable.Drawable d) {
		// Only a BitmapDrawable yields a bitmap; any other drawable clears sourceBitmap so the
		// update uses the stored colors.
		sourceBitmap = d instanceof android.graphics.drawable.BitmapDrawable
					   ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap()
					   : null;
		scheduleColorUpdate();
		super.setBackgroundDrawable(d);
	}
	
	/**
	 * Set while a layout callback is registered, so calls made before layout add no second
	 * callback.
	 */
	public boolean updatePending;
	@Override
	public void setImageBitmap(android.graphics.Bitmap bitmap) {
		sourceBitmap = bitmap;
		scheduleColorUpdate();
		// Exceptions from the superclass are swallowed; the bitmap and the color update are
		// already recorded by then.
		try {
			super.setImageBitmap(bitmap);
		} catch (Exception unused) {
		}
	}
	
	@Override
	public void setImageDrawable(@Nullable android.graphics.drawable.Drawable d) {
		sourceBitmap = d instanceof android.graphics.drawable.BitmapDrawable
					   ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap()
					   : null;
		scheduleColorUpdate();
		super.setImageDrawable(d);
	}
	
	@Override
	public void setImageResource(int resId) {
		// Cleared first so resource id 0 or a non-bitmap resource leaves no stale bitmap.
		sourceBitmap = null;
		if (resId != 0) {
			Drawable d = AppCompatResources.getDrawable(getContext(), resId);
			if (d instanceof android.graphics.drawable.BitmapDrawable) {
				sourceBitmap = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
			}
		}
		
		scheduleColorUpdate();
		super.setImageResource(resId);
	}
	
	@Override
	public void setImageURI(@Nullable android.net.Uri uri) {
		// The superclass runs first here because the bitmap can only be read from the drawable
		// that the URI load produced.
		super.setImageURI(uri);
		android.graphics.drawable.Drawable d = getDrawable();
		sourceBitmap = d instanceof android.graphics.drawable.BitmapDrawable
					   ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap()
					   : null;
		scheduleColorUpdate();
	}
	
	public final void scheduleColorUpdate() {
		/* apply right away once laid out; otherwise schedule a single
		 * deferred update */
		if (isLaidOut())
			applyPaletteColor();
		else if (!updatePending) {
			updatePending = true;
			// doOnNextLayout runs the given action once, after the next layout of this view.
			androidx.core.view.ViewKt.doOnNextLayout(this, new ActionDispatcher(27, this));
		}
	}
		
	public final void applyPaletteColor() {
		if (targetView == null)
			return;
		
		// A finalColor of 0 is fully transparent, which later skips the reveal animation.
		int finalColor = 0;
		boolean fromBitmap = false;
		if (sourceBitmap == null) {
			finalColor = dominantColor;
			if (finalColor == 0)
				finalColor = fallbackColor;
		} else {
			boolean preferLight = preferLightSwatch;
			boolean success = false;
			try {
				Palette.Builder pb = new Palette.Builder(sourceBitmap);
				// At most 10 colors are quantized; the vibrant, dark vibrant and muted swatches
				// are then gathered in that order, skipping any that are missing.
				pb.maximumColorCount(10);
				
				Palette pal = pb.generate();
				
				List<Palette.Swatch> targets = new ArrayList<>();
				Palette.Swatch pvl = pal.getSwatchForTarget(Target.VIBRANT);
				if (pvl != null)
					targets.add(pvl);
				Palette.Swatch vm = pal.getSwatchForTarget(Target.DARK_VIBRANT);
				if (vm != null)
					targets.add(vm);
				Palette.Swatch vibrant = pal.getSwatchForTarget(Target.MUTED);
				if (vibrant != null)
					targets.add(vibrant);
				
				// first look for a swatch of the wanted tone, then take any other one
				for (Palette.Swatch swatch : targets) {
					int cc = swatch.getRgb();
					boolean isDark = AppUtils.isDarkColor(swatch.getTitleTextColor());
					// Example with preferLight true: if the vibrant swatch has light title text
					// and the dark-vibrant swatch has dark title text, the dark-vibrant one is
					// passed to findToneColor with 90; with preferLight false, the first swatch
					// with light title text is passed to darkenColor with 0.6.
					if (preferLight) {
						if (isDark) {
							finalColor = AppUtils.findToneColor(cc, 90f);
							success = true;
							break;
						}
					} else {
						if (!isDark) {
							finalColor = AppUtils.darkenColor(cc, (float) 0.6);
							success = true;
							break;
						}
					}
				}
				
				if (!success) {
					// The second pass takes the first swatch of the opposite tone and applies the
					// same transform as the first pass.
					for (Palette.Swatch swatch : targets) {
							int cc = swatch.getRgb();
						boolean isDark = AppUtils.isDarkColor(swatch.getTitleTextColor());
						if (preferLight) {
							if (!isDark) {
								finalColor = AppUtils.findToneColor(cc, 90f);
								success = true;
								break;
							}
						} else {
							if (isDark) {
								finalColor = AppUtils.darkenColor(cc, (float) 0.6);
								success = true;
								break;
							}
						}
					}
				}
			} catch (Throwable unused) {
			}
			
			// No usable swatch or a Palette failure leaves success false, so fallbackColor is
			// used; fromBitmap is still true, so the reveal can run.
			if (!success) {
				finalColor = fallbackColor;
			}
			fromBitmap = true;
		}
		
		dominantColor = finalColor;
		// The bitmap is used only once; later calls without a new image reuse dominantColor.
		sourceBitmap = null;
		targetView.setBackgroundColor(finalColor);

		// Only a bitmap-derived, non-transparent color is animated.
		if (!fromBitmap || Color.alpha(dominantColor) == 0) {
			return;
		}
		
		View tv = targetView;
		// The reveal needs an attached target that is at least 100 dp on its longer side.
		if (tv == null || !tv.isAttachedToWindow() ||
			Math.max(targetView.getWidth(), targetView.getHeight()) < DeviceUtils2.dpToPxInt(100))
			return;
		
		// Failures while creating or starting the animation are ignored, because the background
		// color is already set.
		try {
			tv = targetView;
			if (tv == null) {
				return;
			}
			
			int w = tv.getWidth();
			int h = tv.getHeight();
			Rect rect = new Rect(); 
			// rect is filled by ViewFinder2.getRelativeBounds, and its center and size drive the
			// reveal.
			ViewFinder2.getRelativeBounds(tv, this, rect);
			
			// The start radius is a third of the rect's shorter side, and the end radius is the
			// distance from the center to the farthest corner. Example: a 300x120 target with
			// center (60,60) and a 90x90 rect gives a start of 30, dx 240, dy 60, and an end of
			// about 247.4.
			float cRad = Math.min(rect.width(), rect.height()) / 3.0f;
			int cx = rect.centerX();
			int cy = rect.centerY();;
			int dx = Math.max(cx, w - cx);
			int dy = Math.max(cy, h - cy);
			float finalRad = (float) Math.hypot(dx, dy);
			
			Animator anim = ViewAnimationUtils.createCircularReveal(tv, cx, cy, cRad, finalRad);
			anim.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.start();
		} catch (Exception unused) {
		}
	}
}
