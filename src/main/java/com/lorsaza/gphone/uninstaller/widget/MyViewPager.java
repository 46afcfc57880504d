/*
 * A ViewPager whose swiping can be turned off with pagingEnabled. When it is off, or when the
 * parent's touch handling throws, both hooks return false, so the event is neither intercepted nor
 * consumed.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class MyViewPager extends ViewPager {
	public boolean pagingEnabled = true;

	public MyViewPager(final Context context) {
		this(context, null);
	}

	public MyViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		if (pagingEnabled) {
			// Only IllegalArgumentException is caught while intercepting, whereas onTouchEvent
			// catches any Exception.
			try {
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException ex) {
				return false;
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if (pagingEnabled) {
			try {
				return super.onTouchEvent(event);
			} catch (Exception ex) {
				return false;
			}
		}
		return false;
	}
}
