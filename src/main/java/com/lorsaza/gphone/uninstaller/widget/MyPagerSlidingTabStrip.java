/*
 * A tab strip whose touch handling can be switched off. While touchEnabled is false, both touch
 * hooks return false without calling the parent. setTouchEnabled also enables or disables every
 * tab child and swaps the indicator between the accent colour and the caption colour. Both
 * constructors run initView, which sets the two colours and the theme-based values.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;
import com.astuetz.viewpager.extensions.dhl;

import unnamed.ColorMath;

public final class MyPagerSlidingTabStrip extends dhl {
	public boolean touchEnabled;
	public int enabledColor, disabledColor;

	public MyPagerSlidingTabStrip(final Context context) {
		super(context, null);
		initView();
	}

	public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		touchEnabled = true;
		Context c = getContext();
		enabledColor = ColorMath.themeAttrColor(c, androidx.appcompat.R.attr.colorAccent, indicatorColor);
		disabledColor = c.getColor(R.color.App_Caption);
		setIndicatorColor(enabledColor);
		tabTextColor = ColorMath.themeAttrColor(c, 2130969274, tabTextColor);
		updateTabStyles();
		underlineColor = c.getColor(R.color.App_Background);
		updateTabStyles();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// When touch is disabled the event is neither intercepted nor consumed by the strip.
		if (touchEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (touchEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public final void setTouchEnabled(final boolean enabled) {
		// Repeated calls with the same value return early, so the children and the indicator are
		// changed only when the state actually changes.
		if(touchEnabled == enabled){
			return;
		}
		touchEnabled = enabled;

		setEnabled(enabled);
		ViewGroup tabs = tabsContainer;
		int length = tabs.getChildCount();
		for (int n = 0; n < length; n++) {
			View v = tabs.getChildAt(n);
			if(v != null){
				v.setEnabled(enabled);
			}
		}
		setIndicatorColor(enabled ? enabledColor : disabledColor);
	}
}
