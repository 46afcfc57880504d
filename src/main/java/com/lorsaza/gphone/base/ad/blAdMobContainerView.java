/*
 * Measures like a normal RelativeLayout, but if the parent measure throws it uses the spec sizes
 * directly, capping height at 50dp.
 */
package com.lorsaza.gphone.base.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.DisplayUtils2;

public final class blAdMobContainerView extends RelativeLayout {
	public blAdMobContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both are assigned only in the fallback; on success super.onMeasure has already set the
		// measured size.
		int width, height;
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable ignored) {
			// Measuring failed: use the given size, at most 50dp high
			width = View.MeasureSpec.getSize(widthMeasureSpec);
			height = View.MeasureSpec.getSize(heightMeasureSpec);
			// For example, a 300px height spec on a screen where 50dp is 150px is measured as
			// 150px.
			final int c_nMaxHeight = DisplayUtils2.dpToPxInt(50.0F);
			if (height > c_nMaxHeight) height = c_nMaxHeight;
			setMeasuredDimension(width, height);
		}
	}
}
