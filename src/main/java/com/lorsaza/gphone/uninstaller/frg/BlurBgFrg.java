/*
 * Shows a blurred, darkened copy of a bitmap behind other content, using two stacked image views
 * that cross-fade. applyBlur tints the shader view, crops and scales the bitmap, blurs it with
 * BlurUtil, then fades the back view in while the front fades out. It uses framework or legacy
 * animators according to a preference. finishTransition swaps the two views' roles and replays any
 * request queued during the fade. onCreateView must run first, because it sets up the views and
 * settings.
 */
package com.lorsaza.gphone.uninstaller.frg;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BlurUtil;
import unnamed.LegacyAnimatorSet;
import unnamed.LegacyBlurAnimListener;
import unnamed.LegacyObjectAnimator;
import unnamed.NativeBlurAnimListener;

public class BlurBgFrg extends BaseFragment {
	private View shaderView;
	private ImageView frontIcon;
	private ImageView backIcon;
	/**
	 * Identifies the last bitmap blurred, so the same bitmap is not processed twice in a row; it
	 * is set to -1 once the tint becomes opaque enough to hide the blur.
	 */
	private int lastBitmapHash;
	/**
	 * Only the newest request made during a fade is kept; earlier ones are overwritten.
	 */
	private BitmapDrawable pendingDrawable;
	private int pendingAlpha;
	private boolean animating;
	private boolean useNativeAnim;
	private int animDuration;
	private Interpolator interpolator;
	private int iconSize;

	@Override
	public View onCreateView(LayoutInflater iflr, ViewGroup cont,
			Bundle savedInstanceState) {
		final View v = iflr.inflate(R.layout.blur_bg_frg, cont, false);

		shaderView = v.findViewById(R.id.shader);
		frontIcon = (ImageView) v.findViewById(R.id.icon1);
		backIcon = (ImageView) v.findViewById(R.id.icon2);
		frontIcon.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.INVISIBLE);

		iconSize = v.getContext().getResources()
				.getDimensionPixelSize(android.R.dimen.app_icon_size);
		animating = false;
		useNativeAnim = PrefWnd.useNativeAnimation();
		animDuration = getResources().getInteger(
				android.R.integer.config_longAnimTime)
				* 2;
		interpolator = new DecelerateInterpolator();

		return v;
	}

	public static void showBackIcon(final BlurBgFrg me) {
		me.backIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Frees the outgoing front bitmap and swaps references so the view just faded in becomes the
	 * front. animating is cleared before the replay so applyBlur runs the pending request instead
	 * of queueing it again.
	 */
	public static void finishTransition(final BlurBgFrg me) {
		me.frontIcon.setVisibility(View.INVISIBLE);
		final Drawable drawable = me.frontIcon.getDrawable();
		me.frontIcon.setImageDrawable(null);
		if (drawable != null && drawable instanceof BitmapDrawable) {
			final Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		final ImageView tmp = me.frontIcon;
		me.frontIcon = me.backIcon;
		me.backIcon = tmp;
		me.animating = false;
		if (me.pendingDrawable != null) {
			final BitmapDrawable next = me.pendingDrawable;
			final int alpha = me.pendingAlpha;
			me.pendingDrawable = null;
			me.applyBlur(next, alpha);
		}
	}

	public final void applyBlur(final BitmapDrawable _bgIcon, final int alpha) {
		if (_bgIcon == null)
			return;

		final BaseActivity act = getActivity();
		if (act == null)
			return;

		if (animating) {
			pendingDrawable = _bgIcon;
			pendingAlpha = alpha;
			return;
		}

		shaderView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
		// Above 240 of 255 the tint hides the background, so no blur is built. Resetting the hash
		// to -1 makes a later lower alpha blur the same bitmap again.
		if (alpha > 240) {
			if (lastBitmapHash != -1) {
				lastBitmapHash = -1;
				frontIcon.setImageBitmap(null);
			}
			return;
		}

		final Bitmap bmp = _bgIcon.getBitmap();
		if (bmp == null)
			return;

		final int hc = bmp.hashCode();
		if (lastBitmapHash == hc)
			return;

		final Bitmap scaled = cropAndScale(bmp);
		final Bitmap blur = BlurUtil.blur(act, scaled);
		// cropAndScale returns its input on failure, so only a newly made bitmap is recycled here.
		if (scaled != bmp)
			scaled.recycle();
		if (blur == null)
			return;

		// init states
		lastBitmapHash = hc;
		// Set before the fade starts, so calls arriving during it are queued.
		animating = true;

		final Drawable dr = new BitmapDrawable(backIcon.getContext()
				.getResources(), blur);
		dr.setFilterBitmap(true);
		dr.setDither(true);
		backIcon.setImageDrawable(dr);

		if (useNativeAnim) {
			final AnimatorSet as = new AnimatorSet();
			as.play(ObjectAnimator.ofFloat(backIcon, View.ALPHA, 0, 1))
					.with(ObjectAnimator.ofFloat(frontIcon, View.ALPHA, 1,
							0));
			as.setInterpolator(interpolator);
			as.setDuration(animDuration);

			as.addListener(new NativeBlurAnimListener(this));
			as.start();
		} else {
			final LegacyAnimatorSet aset = new LegacyAnimatorSet();
			aset.play(LegacyObjectAnimator.ofFloat(backIcon, "alpha", 0, 1)).with(
					LegacyObjectAnimator.ofFloat(frontIcon, "alpha", 1, 0));
			aset.setInterpolator(interpolator);
			aset.setDuration(animDuration);

			aset.addListener(new LegacyBlurAnimListener(this));
			aset.start();
		}

	}

	/**
	 * Takes the middle half of each side, rounded down to a multiple of 4 and clamped to 4..128,
	 * then scales it by the larger of iconSize/width and iconSize/height. Example: a 200x100
	 * bitmap with iconSize 48 gives a crop starting at (50, 25) of 100x48, scaled by 0.48 to about
	 * 48x23. If createBitmap throws, the original bitmap is returned.
	 */
	private Bitmap cropAndScale(final Bitmap bmp) {
		final int width = bmp.getWidth();
		final int height = bmp.getHeight();

		// calculate dest scale
		final float xScale = (float) iconSize / width;
		final float yScale = (float) iconSize / height;
		final float scale = Math.max(xScale, yScale);
		final Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(scale, scale);

		// crop the center and scale in one step
		Bitmap result = null;
		try {
			final int crop = width / 4;
			final int ycropStart = height / 4;
			final int xcrop = ((width - crop - crop) / 4) * 4;
			final int ycrop = ((height - ycropStart - ycropStart) / 4) * 4;
			final int w = Math.max(4, Math.min(128, xcrop));
			final int h = Math.max(4, Math.min(128, ycrop));
			result = Bitmap
					.createBitmap(bmp, crop, ycropStart, w, h, scaleMatrix, false);
		} catch (final Exception e) {
			result = null;
		}
		return result == null ? bmp : result;
	}

}
