/*
 * A drawer layout whose touch handling is switched by setEnabled, and whose drawing and touch
 * paths catch any Throwable from the base class instead of letting it propagate.
 */
package com.lorsaza.gphone.base.appdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import unnamed.BaseApplication;

public class blBaseDrawerLayout extends DrawerLayout {
	public blBaseDrawerLayout(Context context) {
		super(context, null);
		setEnabled(true);
	}

	public blBaseDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEnabled(true);
	}

	@Override
	public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
		try {
			// A failing child draw is sent to the application's thread-error handler and reported
			// as not drawn.
			return super.drawChild(canvas, child, drawingTime);
		} catch (Throwable error) {
			// report the error and skip drawing this child
			BaseApplication app = BaseApplication.instance;
			if (app != null) {
				app.onAppCrash(Thread.currentThread(), error);
			}
		}
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled, touches are never intercepted, and a thrown error also counts as not
		// intercepted.
		if (touchEnabled) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (Throwable ignored) {
				return false;
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (touchEnabled) {
			try {
				super.onTouchEvent(ev);
				// Returns true whatever the base class returns, so every touch is consumed while
				// enabled; an error reports it as unhandled.
				return true;
			} catch (Throwable ignored) {
				return false;
			}
		}
		return false;
	}

	public boolean touchEnabled;

	@Override
	public void setEnabled(boolean enabled) {
		// Stored before the base call so the touch overrides follow the same flag.
		touchEnabled = enabled;
		super.setEnabled(enabled);
	}
}
